// Stand-in for RxDownload3's APK-install extension: only named in DownloadConfig.Builder.addExtension.
package zlc.season.rxdownload3.extension;

public class ApkInstallExtension {
}
