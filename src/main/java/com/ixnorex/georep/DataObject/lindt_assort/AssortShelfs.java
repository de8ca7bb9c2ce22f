package com.ixnorex.georep.DataObject.lindt_assort;

/**
 * Declared as the element type of a list on the facings screen that is never filled; shelves are
 * kept as plain Strings there.
 */
public class AssortShelfs {
}
