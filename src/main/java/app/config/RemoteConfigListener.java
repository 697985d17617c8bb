/*
 * Applies a completed remote configuration fetch to local state. After the task check, it copies
 * the admob flag and storage limit into default shared preferences. It then runs separate try
 * blocks for the app id, the feed JSON, the video, mub and muv module JSON, and the YouTube base
 * URL, so a failure in one section does not stop the others. Each module JSON carries a version
 * string. Modules are deleted and reinserted only when that version differs from the stored one,
 * and the new version is saved afterwards. The module sections cast the context to MyApplication;
 * any other context throws and that section is skipped.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alnetro.app.MyApplication;

import app.ads.AdHelper;
import app.ads.ContentDao;
import app.main.config.ads.dao.MubModuleDaoImpl;
import app.main.config.ads.dao.MuvModuleDaoImpl;
import app.main.config.ads.dao.VideoModuleDaoImpl;
import app.main.config.ads.entity.MubModule;
import app.main.config.ads.entity.MuvModule;
import app.main.config.ads.entity.VideoModule;
import app.youtube.YoutubeClient;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class RemoteConfigListener implements e.e.b.d.l.d_2 {

    public final Context context;
    public final e.e.d.y.g_2 remoteConfig;

    public RemoteConfigListener(Context context, e.e.d.y.g_2 remoteConfig) {
        this.context = context;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void a(e.e.b.d.l.i_2 task) {

        final Context context = this.context;
        final e.e.d.y.g_2 remoteConfig = this.remoteConfig;

        // Only apply the values if the task is successful
        if (!task.p()) return;

        // The admob flag and storage limit are read from the e.e.d.y.g_2.c() result, not from the
        // remoteConfig field that the later sections use.
        e.e.d.y.g_2 firebaseRemoteConfig = e.e.d.y.g_2.c();

        boolean initializeAdmob = firebaseRemoteConfig.b("is_initialize_admob");

        SharedPreferences preferences_admob = PreferenceManager.getDefaultSharedPreferences(context);
        // These first writes sit outside any try block, so an exception here escapes to the caller
        // and skips every later section.
        preferences_admob.edit().putBoolean("is_initialize_admob", initializeAdmob).apply();

        int storageLimit = (int) e.e.d.y.g_2.c().d("app_items_storage_limit");
        // The long is narrowed to int, and limits under 100 fall back to 500. For example, 50
        // becomes 500 and 250 stays 250.
        storageLimit = storageLimit >= 100 ? storageLimit : 500;

        SharedPreferences preference_items_limit = PreferenceManager.getDefaultSharedPreferences(context);
        preference_items_limit.edit().putInt("items_storage_limit", storageLimit).apply();

        try {
            String oneSignalAppIdNew = remoteConfig.e("app_onesignal_app_id");
            // trim() throws on a null value, and the catch then skips the update.
            boolean isEmpty = TextUtils.isEmpty(oneSignalAppIdNew.trim());
            // The new id is stored under its own key only when it is non-blank and differs from
            // the id PreferenceStore currently returns.
            if (!isEmpty && !Objects.equals(oneSignalAppIdNew, PreferenceStore.getOneSignalAppId(context))) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                sharedPreferences.edit().putString("onesignal_app_id_x", oneSignalAppIdNew).apply();
            }
        } catch (Exception ignored) {}

        try {
            String feedsJson = remoteConfig.e("module_feeds_json");

            boolean isRemoteSafeCountry = remoteConfig.b("is_safe_country");
            boolean isLocalSafeCountry = PreferenceStore.isSafeCountry(context);
            // Objects.equals autoboxes the two booleans. True here means the remote value differs
            // from the stored one, not that the country is safe.
            boolean isSafeCountryNew = !Objects.equals(isRemoteSafeCountry, isLocalSafeCountry);

            boolean hasChange = false;
            // An empty feed JSON leaves hasChange false, so only a safe-country change can still
            // reload the feeds.
            if (!TextUtils.isEmpty(feedsJson)) {
                JSONObject json = new JSONObject(feedsJson);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                String oldVersion = sharedPreferences.getString("module_feeds_json_version", "");
                // A missing or null version becomes an empty string. Stored "3" against remote "4"
                // counts as a change, while both missing compare as equal empty strings.
                String newVersion = !json.isNull("version") ? json.getString("version").trim() : "";
                hasChange = !newVersion.equals(oldVersion);
            }

            // The safe-country value is saved first, ahead of the feed reload below.
            if (isSafeCountryNew) {
                SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
                preferences1.edit().putBoolean("is_safe_country", isRemoteSafeCountry).apply();
            }

            if (hasChange) {
                // The JSON is parsed again to read the version for saving. The version is stored
                // before loadFeeds runs, so a failing load still records the new version.
                JSONObject object = new JSONObject(feedsJson);
                String newVersion = !object.isNull("version") ? object.getString("version").trim() : "";
                SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
                preferences1.edit().putString("module_feeds_json_version", newVersion).apply();
                AppConfig.loadFeeds(context, feedsJson);
            }
            else if (isSafeCountryNew) {
                // A safe-country change alone reloads the same feed JSON even when its version is
                // unchanged. That includes an empty string when no feed JSON was received.
                AppConfig.loadFeeds(context, feedsJson);
            }
        } catch (Exception ignored) {}

        try {
            boolean isVideoModuleEnabled = remoteConfig.b("is_enable_video_module");
            SharedPreferences preferences0 = PreferenceManager.getDefaultSharedPreferences(context);
            preferences0.edit().putBoolean("enable_video_module", isVideoModuleEnabled).apply();

            String videoJsonNew = remoteConfig.e("module_video_json");
            // An empty remote value falls back to the bundled module_video.json, read through
            // AppUtils.
            videoJsonNew = TextUtils.isEmpty(videoJsonNew) ?
                    AppUtils.readJsonFile(context, "module_video.json") : videoJsonNew;

            if (!TextUtils.isEmpty(videoJsonNew)) {
                JSONObject object = new JSONObject(videoJsonNew);
                String videoJsonOld = PreferenceStore.getVideoJsonVersion(context);
                // getString throws when version is absent, which skips this section without
                // touching the modules.
                String videoJsonVersion = object.getString("version");

                if (!videoJsonVersion.equals(videoJsonOld)) {
                    // Existing video module entries are deleted before the parsed list is
                    // inserted, so only the new set remains. The version is saved last, so a
                    // failed insert keeps the old version and the replace is tried again on the
                    // next fetch.
                    ContentDao repository = ((MyApplication)context).getAppRepository();
                    repository.deleteAllVideoModuleEntries();
                    List<VideoModule> moduleItems = AdHelper.parseVideoCategories(context, videoJsonNew);
                    ((VideoModuleDaoImpl) repository.database.videoModuleDao()).insertAll(moduleItems);

                    SharedPreferences preferences8 = PreferenceManager.getDefaultSharedPreferences(context);
                    preferences8.edit().putString("module_video_json_version", videoJsonVersion).apply();
                }
            }
        } catch (Exception ignored) {}

        try {
            boolean isMubEnabled = remoteConfig.b("is_enable_mub_module");
            SharedPreferences preferences8 = PreferenceManager.getDefaultSharedPreferences(context);
            preferences8.edit().putBoolean("enable_mub_module", isMubEnabled).apply();

            String mubJsonNew = remoteConfig.e("module_mub_json");
            mubJsonNew = TextUtils.isEmpty(mubJsonNew) ?
                    AppUtils.readJsonFile(context, "module_mub.json") : mubJsonNew;

            if (!TextUtils.isEmpty(mubJsonNew)) {
                JSONObject object = new JSONObject(mubJsonNew);
                String mubJsonOld = PreferenceStore.getMubJsonVersion(context);
                String mubJsonVersion = object.getString("version");

                // Same version-gated replace as the video section: delete all mub modules, parse
                // and insert the new ones, then store the version.
                if (!mubJsonVersion.equals(mubJsonOld)) {
                    ContentDao repository = ((MyApplication)context).getAppRepository();
                    repository.deleteAllMubModules();
                    List<MubModule> modules = AdHelper.parseNewsCategories(context, mubJsonNew);
                    ((MubModuleDaoImpl) repository.database.mubModuleDao()).insertAll(modules);

                    SharedPreferences preferences14 = PreferenceManager.getDefaultSharedPreferences(context);
                    preferences14.edit().putString("module_mub_json_version", mubJsonVersion).apply();
                }
            }
        } catch (Exception ignored) {}

        try {
            boolean isMuvEnabled = remoteConfig.b("is_enable_muv_module");
            SharedPreferences preferences8 = PreferenceManager.getDefaultSharedPreferences(context);
            preferences8.edit().putBoolean("enable_muv_module", isMuvEnabled).apply();

            String muvJsonNew = remoteConfig.e("module_muv_json");
            muvJsonNew = TextUtils.isEmpty(muvJsonNew) ?
                    AppUtils.readJsonFile(context, "module_muv.json") : muvJsonNew;

            if (!TextUtils.isEmpty(muvJsonNew)) {
                JSONObject object = new JSONObject(muvJsonNew);
                String muvJsonOld = PreferenceStore.getMuvJsonVersion(context);
                String muvJsonVersion = object.getString("version");

                // Same version-gated replace for muv modules. The version is written only after
                // the insert succeeds.
                if (!muvJsonVersion.equals(muvJsonOld)) {
                    ContentDao repository = ((MyApplication)context).getAppRepository();
                    repository.deleteAllMuvModules();
                    List<MuvModule> videoModules = AdHelper.parseMuvCategories(context, muvJsonNew);
                    ((MuvModuleDaoImpl) repository.database.muvModuleDao()).insertAll(videoModules);

                    SharedPreferences preferences17 = PreferenceManager.getDefaultSharedPreferences(context);
                    preferences17.edit().putString("module_muv_json_version", muvJsonVersion).apply();
                }
            }
        } catch (Exception ignored) {}

        try {
            String youtubeApiNew = remoteConfig.e("api_youtube_base_url");
            // trim() throws on a null value, and the catch absorbs it.
            boolean isEmptyNew = TextUtils.isEmpty(youtubeApiNew.trim());

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String defaultUrl = "https://www.googleapis.com/youtube/v3/";
            // When nothing is stored, the default base URL is used for the comparison, so a remote
            // value equal to that default is never saved.
            String youtubeApiOld = sharedPreferences.getString("youtube_api_base_url", defaultUrl);
            boolean isEqual = youtubeApiNew.equals(youtubeApiOld);

            if (!isEmptyNew && !isEqual) {
                // The static retrofit field is nulled whenever a new non-empty base URL is stored.
                YoutubeClient.retrofit = null;
                sharedPreferences.edit().putString("youtube_api_base_url", youtubeApiNew).apply();
            }
        } catch (Exception ignored) {}

    }

}
