/*
 * String keys for the occupation, looking-for and marital-status settings.
 */
package com.mitaren.delhidating.util;

public class Constants {
    public static final String OCCUPATION = "occupation";
    public static final String LOOKING_FOR = "lookingFor";
    public static final String MARITAL_STATUS = "maritalStatus";
}
