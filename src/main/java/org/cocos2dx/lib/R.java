package org.cocos2dx.lib;

public final class R {
    private R() {}
    public static final class string {
        public static final int done = 2131886303;
        public static final int go = 2131886393;
        public static final int next = 2131886462;
        public static final int search = 2131886489;
        public static final int send = 2131886492;

        private string() {}
    }
}
