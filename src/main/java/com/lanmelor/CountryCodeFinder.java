package com.lanmelor;

/**
 * Finds the country (GS1 member organisation) that issued a UPC/EAN product code from its first
 * three digits.
 */
public final class CountryCodeFinder {
    /** Start and end (inclusive) of each prefix range, with the country code at the same index. */
    public static final int[][] RANGES = {
            {0, 19}, {30, 39}, {60, 139}, {300, 379}, {380, 380}, {383, 383}, {385, 385}, {387, 387},
            {400, 440}, {450, 459}, {460, 469}, {471, 471}, {474, 474}, {475, 475}, {476, 476},
            {477, 477}, {478, 478}, {479, 479}, {480, 480}, {481, 481}, {482, 482}, {484, 484},
            {485, 485}, {486, 486}, {487, 487}, {489, 489}, {490, 499}, {500, 509}, {520, 520},
            {528, 528}, {529, 529}, {531, 531}, {535, 535}, {539, 539}, {540, 549}, {560, 560},
            {569, 569}, {570, 579}, {590, 590}, {594, 594}, {599, 599}, {600, 601}, {603, 603},
            {608, 608}, {609, 609}, {611, 611}, {613, 613}, {616, 616}, {618, 618}, {619, 619},
            {621, 621}, {622, 622}, {624, 624}, {625, 625}, {626, 626}, {627, 627}, {628, 628},
            {629, 629}, {640, 649}, {690, 699}, {700, 709}, {729, 729}, {730, 739}, {740, 740},
            {741, 741}, {742, 742}, {743, 743}, {744, 744}, {745, 745}, {746, 746}, {750, 750},
            {754, 755}, {759, 759}, {760, 769}, {770, 770}, {773, 773}, {775, 775}, {777, 777},
            {779, 779}, {780, 780}, {784, 784}, {785, 785}, {786, 786}, {789, 790}, {800, 839},
            {840, 849}, {850, 850}, {858, 858}, {859, 859}, {860, 860}, {865, 865}, {867, 867},
            {868, 869}, {870, 879}, {880, 880}, {885, 885}, {888, 888}, {890, 890}, {893, 893},
            {896, 896}, {899, 899}, {900, 919}, {930, 939}, {940, 949}, {955, 955}, {958, 958}};
    public static final String[] COUNTRIES = {
            "US/CA", "US", "US/CA", "FR", "BG", "SI", "HR", "BA",
            "DE", "JP", "RU", "TW", "EE", "LV", "AZ",
            "LT", "UZ", "LK", "PH", "BY", "UA", "MD",
            "AM", "GE", "KZ", "HK", "JP", "GB", "GR",
            "LB", "CY", "MK", "MT", "IE", "BE/LU", "PT",
            "IS", "DK", "PL", "RO", "HU", "ZA", "GH",
            "BH", "MU", "MA", "DZ", "KE", "CI", "TN",
            "SY", "EG", "LY", "JO", "IR", "KW", "SA",
            "AE", "FI", "CN", "NO", "IL", "SE", "GT",
            "SV", "HN", "NI", "CR", "PA", "DO", "MX",
            "CA", "VE", "CH", "CO", "UY", "PE", "BO",
            "AR", "CL", "PY", "PE", "EC", "BR", "IT",
            "ES", "CU", "SK", "CZ", "YU", "MN", "KP",
            "TR", "NL", "KR", "TH", "SG", "IN", "VN",
            "PK", "ID", "AT", "AU", "NZ", "MY", "MO"};

    /** Null when the code is shorter than three digits or its prefix is not assigned. */
    public String find(String productCode) {
        if (productCode == null || productCode.length() < 3) {
            return null;
        }
        int prefix = Integer.parseInt(productCode.substring(0, 3));
        for (int i = 0; i < RANGES.length; i++) {
            if (prefix < RANGES[i][0]) {
                return null;
            }
            if (prefix <= RANGES[i][1]) {
                return COUNTRIES[i];
            }
        }
        return null;
    }
}
