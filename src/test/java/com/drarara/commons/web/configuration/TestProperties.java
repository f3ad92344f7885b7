package com.drarara.commons.web.configuration;

final class TestProperties {

    private TestProperties() {
    }

    /** Sets the system property, or clears it when the value is null. */
    static void set(String pName, String pValue) {
        if (pValue == null) {
            System.clearProperty(pName);
        }
        else {
            System.setProperty(pName, pValue);
        }
    }
}
