// Stand-in for RxDownload3's DownloadConfig: takes the download settings the app gives (nothing downloads).
package zlc.season.rxdownload3.core;

import android.content.Context;

public class DownloadConfig {
    public static final DownloadConfig INSTANCE = new DownloadConfig();

    private DownloadConfig() {
    }

    /**
     * The builder is ignored here, as are all its settings; RxDownload3 applies them on init.
     */
    public void init(Builder builder) {
    }

    public static class Builder {
        public static final Companion Companion = new Companion();

        private Builder() {
        }

        public Builder enableDb(boolean enableDb) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder enableNotification(boolean enableNotification) {
            return this;
        }

        public Builder addExtension(Class<?> extension) {
            return this;
        }

        public static class Companion {
            public Builder create(Context context) {
                return new Builder();
            }
        }
    }
}
