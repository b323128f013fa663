package com.velteno.paletteimageview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int paletteOffsetX = 0x7f030307;
        public static final int paletteOffsetY = 0x7f030308;
        public static final int palettePadding = 0x7f030309;
        public static final int paletteRadius = 0x7f03030a;
        public static final int paletteShadowRadius = 0x7f03030b;
        public static final int paletteSrc = 0x7f03030c;

        private attr() {}
    }

    public static final class color {
        public static final int colorAccent = 0x7f050030;
        public static final int colorPrimary = 0x7f050031;
        public static final int colorPrimaryDark = 0x7f050032;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060052;
        public static final int activity_vertical_margin = 0x7f060053;

        private dimen() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0011;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0f001f;

        private string() {}
    }

    public static final class styleable {
        public static final int PaletteImageView_paletteOffsetX = 0x00000000;
        public static final int PaletteImageView_paletteOffsetY = 0x00000001;
        public static final int PaletteImageView_palettePadding = 0x00000002;
        public static final int PaletteImageView_paletteRadius = 0x00000003;
        public static final int PaletteImageView_paletteShadowRadius = 0x00000004;
        public static final int PaletteImageView_paletteSrc = 0x00000005;
        public static final int[] PaletteImageView = {
            0x7f030307, 0x7f030308, 0x7f030309, 0x7f03030a, 0x7f03030b, 0x7f03030c
        };

        private styleable() {}
    }
}
