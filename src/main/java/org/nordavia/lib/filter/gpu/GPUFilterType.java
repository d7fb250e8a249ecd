/*
 * Each constant pairs a group number with a display label and an asset path, and NOFILTER alone
 * has group 0 and a null asset. Constants of one group are declared together, so values() lists
 * them group by group in ascending order.
 */
package org.nordavia.lib.filter.gpu;

/**
 * The GPU filters of the filter panel: the group they are listed in (1 Fresh ... 8 B&W, 0 none),
 * the name shown under their icon and the asset they are built from (.acv curves or a 512 x 512
 * lookup PNG). Lomo adds a vignette and Fade a levels step (AppHolder.createFilter).
 */
public enum GPUFilterType {
    NOFILTER(0, "ORI", null),
    FRESH_MINT(1, "Mint", "filter/acv/mint.acv"),
    FRESH_SPRING(1, "Spring", "filter/acv/spring.acv"),
    FRESH_BREEZE(1, "Breeze", "filter/acv/breeze.acv"),
    SEASON_SUMMER(2, "Summer", "filter/lut/summer.png"),
    SEASON_AUTUMN(2, "Autumn", "filter/lut/autumn.png"),
    SEASON_WINTER(2, "Winter", "filter/lut/winter.png"),
    CLASSIC_RETRO(3, "Retro", "filter/lut/retro.png"),
    CLASSIC_VINTAGE(3, "Vintage", "filter/lut/vintage.png"),
    CLASSIC_SEPIA(3, "Sepia", "filter/lut/sepia.png"),
    SWEET_CANDY(4, "Candy", "filter/acv/candy.acv"),
    SWEET_PEACH(4, "Peach", "filter/acv/peach.acv"),
    SWEET_ROSE(4, "Rose", "filter/acv/rose.acv"),
    LOMO_1(5, "L1", "filter/acv/lomo1.acv"),
    LOMO_2(5, "L2", "filter/acv/lomo2.acv"),
    LOMO_3(5, "L3", "filter/lut/lomo3.png"),
    FILM_100(6, "F100", "filter/acv/film100.acv"),
    FILM_200(6, "F200", "filter/acv/film200.acv"),
    FILM_400(6, "F400", "filter/lut/film400.png"),
    FADE_1(7, "Fade1", "filter/acv/fade1.acv"),
    FADE_2(7, "Fade2", "filter/acv/fade2.acv"),
    FADE_3(7, "Fade3", "filter/lut/fade3.png"),
    BW_MONO(8, "Mono", "filter/lut/mono.png"),
    BW_NOIR(8, "Noir", "filter/lut/noir.png"),
    BW_SILVER(8, "Silver", "filter/lut/silver.png");

    /**
     * These equal the group of the LOMO_ and FADE_ constants, so a test of group against them
     * picks out those two families.
     */
    public static final int LOMO = 5;
    public static final int FADE = 7;

    public final int group;
    public final String label;
    /**
     * The extension tells the two kinds apart; it is null only for NOFILTER.
     */
    public final String asset;

    GPUFilterType(int group, String label, String asset) {
        this.group = group;
        this.label = label;
        this.asset = asset;
    }
}
