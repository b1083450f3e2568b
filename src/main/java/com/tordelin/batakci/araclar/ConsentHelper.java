/*
 * Decides from IAB TCF consent strings whether ads may be shown. Each string holds one '0' or '1'
 * character per purpose or vendor ID, with ID n at position n-1. Both public checks read the
 * vendor consent and legitimate-interest bits for vendor 755 and require purpose consent for a
 * fixed list. They then require consent or legitimate interest for purposes 2, 7, 9 and 10. The
 * PREF_ constants are the standard TCF keys under which those strings are stored.
 */
package com.tordelin.batakci.araclar;

import java.util.Arrays;
import java.util.List;

public class ConsentHelper {
    public static final String PREF_gdprApplies = "IABTCF_gdprApplies";
    public static final String PREF_vendorConsents = "IABTCF_VendorConsents";
    public static final String PREF_vendorLegitimateInterests = "IABTCF_VendorLegitimateInterests";
    public static final String PREF_purposeConsents = "IABTCF_PurposeConsents";
    public static final String PREF_purposeLegitimateInterests = "IABTCF_PurposeLegitimateInterests";

    /**
     * Purpose 1 needs its consent bit together with the vendor consent bit; legitimate interest
     * alone never satisfies purpose 1.
     */
    public static boolean canShowAds(String purposeConsents,String vendorConsents,String vendorLegitimateInterests,String purposeLegitimateInterests) {
        // Check if Google is a consented vendor or has legitimate interests
        boolean hasGoogleVendorConsent = hasAttribute(vendorConsents, 755);
        boolean hasGoogleVendorLegitimateInterest = hasAttribute(vendorLegitimateInterests, 755);

        // Check for necessary purpose consents or legitimate interests
        boolean hasConsentOrLegitimateInterestPurpose1 = hasConsentFor(Arrays.asList(1), purposeConsents, hasGoogleVendorConsent);

        return hasConsentOrLegitimateInterestPurpose1 && hasConsentOrLegitimateInterestFor(Arrays.asList(2, 7, 9, 10), purposeConsents, purposeLegitimateInterests, hasGoogleVendorConsent, hasGoogleVendorLegitimateInterest);
    }

    /**
     * Same as canShowAds except that purposes 1, 3 and 4 all need consent, so a user who consented
     * only to purpose 1 gets false here while canShowAds may return true.
     */
    public static boolean canShowPersonalizedAds(String purposeConsents,String vendorConsents,String vendorLegitimateInterests,String purposeLegitimateInterests) {
        // Check if Google is a consented vendor or has legitimate interests
        boolean hasGoogleVendorConsent = hasAttribute(vendorConsents, 755);
        boolean hasGoogleVendorLegitimateInterest = hasAttribute(vendorLegitimateInterests, 755);

        // Check for necessary purpose consents or legitimate interests
        boolean hasConsentOrLegitimateInterestPurpose1 = hasConsentFor(Arrays.asList(1, 3, 4), purposeConsents, hasGoogleVendorConsent);
        return hasConsentOrLegitimateInterestPurpose1 && hasConsentOrLegitimateInterestFor(Arrays.asList(2, 7, 9, 10), purposeConsents, purposeLegitimateInterests, hasGoogleVendorConsent, hasGoogleVendorLegitimateInterest);
    }

    /**
     * Uses a 1-based lookup, and a string shorter than index gives false: "101" with index 3 is
     * true, and with index 4 it is false.
     */
    private static boolean hasAttribute(String input, int index) {
        return input.length() >= index && input.charAt(index - 1) == '1';
    }

    private static boolean hasConsentFor(List<Integer> list, String purposeConsents, boolean hasGoogleVendorConsent) {
        boolean hasConsentOrLegitimateInterest = true;
        for (int i : list) {
            hasConsentOrLegitimateInterest = hasConsentOrLegitimateInterest && hasAttribute(purposeConsents, i);
        }
        return hasConsentOrLegitimateInterest && hasGoogleVendorConsent;
    }

    /**
     * Each listed purpose passes if its legitimate-interest bit is set together with the vendor
     * legitimate-interest flag, or its consent bit together with the vendor consent flag; all
     * purposes must pass, and an empty list returns true.
     */
    private static boolean hasConsentOrLegitimateInterestFor(List<Integer> listOfIds, String purposeConsents, String purposeLegitimateInterests, boolean hasGoogleVendorConsent, boolean hasGoogleVendorLegitimateInterest) {
        boolean hasConsentOrLegitimateInterest2toF = true;
        for (int i : listOfIds) {
            boolean purposeLegitimateInterestGranted = hasAttribute(purposeLegitimateInterests, i) && hasGoogleVendorLegitimateInterest;
            boolean purposeConsentGranted = hasAttribute(purposeConsents, i) && hasGoogleVendorConsent;
            hasConsentOrLegitimateInterest2toF = hasConsentOrLegitimateInterest2toF && (purposeLegitimateInterestGranted || purposeConsentGranted);
        }
        return hasConsentOrLegitimateInterest2toF;
    }

    /**
     * Only the value 1 counts as GDPR applying; 0 or any other value returns false.
     */
    public static boolean isGDPR(int gdprApplies) {
        return gdprApplies == 1;
    }
}
