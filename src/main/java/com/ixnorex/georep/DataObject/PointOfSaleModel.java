/*
 * Carries one POS answer between StorePOSAnswersDB and the task screens: the task and question it
 * belongs to, the product, the picture as raw bytes, and the counted quantity and facings. Values
 * pass through the setters unchanged, so int fields read 0 and the others null until set.
 */
package com.ixnorex.georep.DataObject;

/**
 * Plain holder for one POS answer row of StorePOSAnswersDB. pos_id is assigned by the table.
 */
public class PointOfSaleModel {
    /**
     * posId has only a setter; nothing in this class reads it back.
     */
    int posId;
    int task_question_id;
    int task_id;
    /**
     * posImage is held by reference, so getPosImage returns the very array passed to setPosImage,
     * and changing its bytes changes the held image too.
     */
    byte[] posImage;
    int posQty;
    String posBrand;
    String posPlacementType;
    String posArea;
    /**
     * posUniqueId is the value a POSTaskModel keeps as uniqueId for the same answer, so the two
     * must match for the answer to be found.
     */
    String posUniqueId;
    int posFacings;
    int product_id;

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public int getTask_question_id() {
        return task_question_id;
    }

    public void setTask_question_id(int task_question_id) {
        this.task_question_id = task_question_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public byte[] getPosImage() {
        return posImage;
    }

    public void setPosImage(byte[] posImage) {
        this.posImage = posImage;
    }

    public int getPosQty() {
        return posQty;
    }

    public void setPosQty(int posQty) {
        this.posQty = posQty;
    }

    public String getPosBrand() {
        return posBrand;
    }

    public void setPosBrand(String posBrand) {
        this.posBrand = posBrand;
    }

    public String getPosPlacementType() {
        return posPlacementType;
    }

    public void setPosPlacementType(String posPlacementType) {
        this.posPlacementType = posPlacementType;
    }

    public String getPosArea() {
        return posArea;
    }

    public void setPosArea(String posArea) {
        this.posArea = posArea;
    }

    public String getPosUniqueId() {
        return posUniqueId;
    }

    public void setPosUniqueId(String posUniqueId) {
        this.posUniqueId = posUniqueId;
    }

    public int getPosFacings() {
        return posFacings;
    }

    public void setPosFacings(int posFacings) {
        this.posFacings = posFacings;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
}
