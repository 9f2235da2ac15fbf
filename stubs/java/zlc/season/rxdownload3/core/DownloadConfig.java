// Stand-in for RxDownload3's DownloadConfig: a plain holder of the download settings (nothing downloads).
package zlc.season.rxdownload3.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DownloadConfig {
    public static final DownloadConfig INSTANCE = new DownloadConfig();

    private Builder config;

    private DownloadConfig() {
    }

    public void init(Builder builder) {
        config = builder;
    }

    public static class Builder {
        public static final Companion Companion = new Companion();

        final Context context;
        final List<Class<?>> extensions = new ArrayList<>();
        boolean enableDb;
        boolean debug;
        boolean enableNotification;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder enableDb(boolean enableDb) {
            this.enableDb = enableDb;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder enableNotification(boolean enableNotification) {
            this.enableNotification = enableNotification;
            return this;
        }

        public Builder addExtension(Class<?> extension) {
            extensions.add(extension);
            return this;
        }

        public static class Companion {
            public Builder create(Context context) {
                return new Builder(context);
            }
        }
    }
}
