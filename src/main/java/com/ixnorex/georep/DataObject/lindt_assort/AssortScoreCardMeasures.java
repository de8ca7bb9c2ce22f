/*
 * Carries one score card measure between AssortmentScoreCardMeasuresDb and its callers, with the
 * id, number and label all held as Strings and passed through unchanged.
 */
package com.ixnorex.georep.DataObject.lindt_assort;

/**
 * Plain holder for one score card measure row of AssortmentScoreCardMeasuresDb.
 */
public class AssortScoreCardMeasures {
    String assortment_scorecard_measures_id;
    /**
     * measure_number is text, not an int. A caller that orders measures by it must parse it first,
     * because as text "10" sorts before "2".
     */
    String measure_number;
    String measure_label;

    public String getAssortment_scorecard_measures_id() {
        return assortment_scorecard_measures_id;
    }

    public void setAssortment_scorecard_measures_id(String assortment_scorecard_measures_id) {
        this.assortment_scorecard_measures_id = assortment_scorecard_measures_id;
    }

    public String getMeasure_number() {
        return measure_number;
    }

    public void setMeasure_number(String measure_number) {
        this.measure_number = measure_number;
    }

    public String getMeasure_label() {
        return measure_label;
    }

    public void setMeasure_label(String measure_label) {
        this.measure_label = measure_label;
    }
}
