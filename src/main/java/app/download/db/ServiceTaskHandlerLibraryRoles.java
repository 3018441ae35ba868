/*
 * Holds six untyped fields that each method casts to the type its role needs, so which fields are
 * set decides which methods can run. onUrlsResult and onQueryResponse resolve the URL map for the
 * service name and hand it to the IQueryUrlsCallBack in callback. When no URLs were fetched they
 * fall back to the local JSON configuration. addMenuItem and updateMenuItem keep one text-action
 * item in a Menu in step with whether an action exists. buildEventRequest packs header, device,
 * app and event data into an object with a compressed, encrypted body, and disconnectBrowser
 * unregisters a client messenger and finishes a pending broadcast.
 */
package app.download.db;

import app.issue.IssueManager;

import app.storage2.AppUtils;
import app.storage2.RoomMigrationSet;
import app.storage2.ServiceMessenger;

import app.event.ArticleMetadata;

import app.db.DataStore;

import functions.ZeroArgFunction;

import codec.SectionComponents;

import helpers.AdapterHelper;

import grsresponse.ArgumentSpec;

import grscallback.AhoCorasickFsm;

import grsconfig.LocalUrlConfig;

import analytics.ComponentHost;
import analytics.MutableContext;
import analytics.CaptionWebViewClient;
import analytics.SplashPreferences;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;

import androidx.compose.ui.platform.actionmodecallback.MenuItemOption;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.IQueryUrlsCallBack;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * The roles that the shrinker merged into ServiceTaskHandler from libraries' internals (Huawei GRS
 * URL callbacks, Huawei analytics event requests, Compose's text-selection menu, MediaBrowserCompat's
 * disconnect); the libraries use their own classes, HMS is not served. Kept out of the build.
 */
public final class ServiceTaskHandlerLibraryRoles implements AhoCorasickFsm {
    /**
     * The six fields change meaning by role. In the URL roles they hold a URL map, Context,
     * GrsBaseInfo, DataStore, callback and service name. In buildEventRequest they hold the header
     * host, device host, global-property text, key string, app metadata and event list.
     * disconnectBrowser reads only configLoader and baseInfo.
     */
    public Object urls;
    public Object context;
    public Object baseInfo;
    public Object configLoader;
    public Object callback;
    public Object serviceName;

    /**
     * There are three outcomes. A non-empty urls map goes to onCallBackSuccess as it is. An empty
     * but non-null map fails with -3 and gets no fallback. A null map is replaced by the local
     * JSON configuration for serviceName, and that result goes to onCallBackSuccess.
     */
    @Override
    public final void onUrlsResult() {
        IQueryUrlsCallBack iQueryUrlsCallBack = (IQueryUrlsCallBack) this.callback;
        String name = (String) this.serviceName;
        Map map = (Map) this.urls;
        if (map != null && !map.isEmpty()) {
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Return [%s] Urls: %s", name, StringUtils.anonymizeMessage(JSONObjectInstrumentation.toString(new JSONObject(map))));
        } else {
            // Empty and null are told apart here: an empty map ends in onCallBackFail(-3) and
            // returns, so the shared onCallBackSuccess at the end is skipped.
            if (map != null) {
                Logger.i("a", "GrsClientManager.ayncGetGrsUrls：Return [%s] Urls is Empty", name);
                iQueryUrlsCallBack.onCallBackFail(-3);
                return;
            }
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Get URL from Local JSON File");
            // The local configuration is looked up by package name and base info, then asked for
            // the service name's URLs with the DataStore in configLoader.
            LocalUrlConfig manager = LocalUrlConfig.getInstance(((Context) this.context).getPackageName(), (GrsBaseInfo) this.baseInfo);
            String requestedName = (String) this.serviceName;
            map = manager.loadServiceUrls((Context)context, (DataStore)configLoader, (GrsBaseInfo) baseInfo, requestedName, true);
            if (map == null || map.isEmpty()) {
                Logger.e("a", "The serviceName[%s] is not configured in the JSON configuration files to reveal all the details", name);
            }
            // A missing configuration still counts as success: the callback gets an empty
            // ConcurrentHashMap, so onCallBackSuccess never receives null from this method.
            if (map == null) {
                map = new ConcurrentHashMap<>();
            }
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Return [%s] Urls: %s", name, StringUtils.anonymizeMessage(JSONObjectInstrumentation.toString(new JSONObject(map))));
        }
        iQueryUrlsCallBack.onCallBackSuccess(map);
    }

    /**
     * URLs parsed from the response body for serviceName are preferred. If the parse yields none,
     * the urls field is used under the same rules as onUrlsResult, except that an empty non-null
     * urls map fails with -5 instead of -3.
     */
    @Override
    public final void onQueryResponse(ArgumentSpec response) {
        String responseBody = response.body;
        String name = (String) this.serviceName;
        // For example, a body that lists two URLs for the name gives a two-entry map, which
        // reaches the final onCallBackSuccess without the urls field being read.
        HashMap parseServiceUrls = IssueManager.parseServiceUrls(responseBody, name);
        Map<String, String> map = parseServiceUrls;
        boolean isEmpty = parseServiceUrls.isEmpty();
        IQueryUrlsCallBack iQueryUrlsCallBack = (IQueryUrlsCallBack) this.callback;
        if (!isEmpty) {
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Get URL from Current Called GRS Server Return [%s] Urls: %s", name, StringUtils.anonymizeMessage(JSONObjectInstrumentation.toString(new JSONObject(map))));
        } else {
            // From here on, map is the urls field, not the parsed result.
            map = (Map)urls;
            if (map == null || map.isEmpty()) {
                if (map != null) {
                    Logger.i("a", "GrsClientManager.ayncGetGrsUrls\uff1aReturn [%s] Urls is Empty",
                            name);
                    iQueryUrlsCallBack.onCallBackFail(-5);
                    return;
                }
                // The server-side error is logged only when a body came back; a null or empty body
                // goes straight to the local-file fallback without it.
                if (!TextUtils.isEmpty(responseBody)) {
                    Logger.e("a", "The serviceName[%s] is not configured on the GRS server.", name);
                }
                Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Get URL from Local JSON File");
                LocalUrlConfig localConfig = LocalUrlConfig.getInstance(((Context) this.context).getPackageName(), (GrsBaseInfo) this.baseInfo);
                String requestedName = (String) this.serviceName;
                Map<String, String> localUrls = localConfig.loadServiceUrls((Context)this.context, (DataStore)configLoader, (GrsBaseInfo) this.baseInfo, requestedName, true);
                if (localUrls == null || localUrls.isEmpty()) {
                    Logger.e("a", "The serviceName[%s] is not configured in the JSON configuration files to reveal all the details", name);
                }
                if (localUrls == null) {
                    localUrls = new ConcurrentHashMap<>();
                }
                Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Return [%s] Urls: %s", name, StringUtils.anonymizeMessage(JSONObjectInstrumentation.toString(new JSONObject(localUrls))));
                // This branch returns early with localUrls, so the onCallBackSuccess below sends
                // either the parsed map or a non-empty urls map.
                iQueryUrlsCallBack.onCallBackSuccess(localUrls);
                return;
            }
            Logger.i("a", "GrsClientManager.ayncGetGrsUrls: Return [%s][%s] Url: %s", name,
                    StringUtils.anonymizeMessage(JSONObjectInstrumentation.toString(new JSONObject(map))));
        }
        iQueryUrlsCallBack.onCallBackSuccess(map);
    }

    /**
     * The option's ordinal picks a platform string for the title: 0 copy, 1 paste, 2 cut, 3 select
     * all, and any other ordinal throws NoWhenBranchMatchedException. The item goes into group 0
     * with the option's id and order, and setShowAsAction(1) asks for it to be shown as an action
     * if there is room.
     */
    public static void addMenuItem(Menu menu, MenuItemOption menuItemOption) {
        int titleRes;
        int itemId = menuItemOption.getId();
        int order = menuItemOption.getOrder();
        int ordinal = menuItemOption.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    titleRes = android.R.string.selectAll;
                } else {
                    titleRes = android.R.string.cut;
                }
            } else {
                titleRes = android.R.string.paste;
            }
        } else {
            titleRes = android.R.string.copy;
        }
        menu.add(0, itemId, order, titleRes).setShowAsAction(1);
    }

    /**
     * A non-null action adds the item only when no item with its id exists, so two calls still
     * leave one item. A null action removes an existing item, and in the other two cases the menu
     * is left as it is.
     */
    public static void updateMenuItem(Menu menu, MenuItemOption menuItemOption, ZeroArgFunction action) {
        if (action != null && menu.findItem(menuItemOption.getId()) == null) {
            addMenuItem(menu, menuItemOption);
        } else if (action == null && menu.findItem(menuItemOption.getId()) != null) {
            menu.removeItem(menuItemOption.getId());
        }
    }

    /**
     * The result holds a header object and the encrypted body text under event. The method returns
     * null after a warning when the event list is empty, a model object is null, UTF-8 is
     * unsupported or encryption yields nothing. The body is made of events_common and events, and
     * is serialized, compressed and encrypted.
     */
    public JSONObject buildEventRequest() throws JSONException {
        String string;
        ArrayList<MutableContext> actionEvents = (ArrayList<MutableContext>)serviceName;
        // The event list is checked first, so its message wins over the format message when both
        // apply. configLoader, the key, is not checked here: a null key leads later to the
        // encryption-failure path and a null return.
        if (actionEvents == null || actionEvents.size() == 0) {
            string = "Not have actionEvent to send";
        } else if ((ComponentHost)urls == null || (ArticleMetadata)callback == null || (ComponentHost)context == null) {
            string = "model in wrong format";
        } else {
            final JSONObject jsonObject = new JSONObject();
            ComponentHost header = (ComponentHost)urls;
            header.getClass();
            final JSONObject headerObj = new JSONObject();
            // The header starts with fixed protocol_version and compress_mode values of "1", then
            // copies the header host's seven fields under the protocol's key names.
            headerObj.put("protocol_version", "1");
            headerObj.put("compress_mode", "1");
            headerObj.put("serviceid", header.serviceIdOrUdid);
            headerObj.put("appid", header.appIdOrAndroidId);
            headerObj.put("hmac", header.hmacOrOaid);
            headerObj.put("chifer", header.cipherOrUuid);
            headerObj.put("timestamp", header.timestampOrImei);
            headerObj.put("servicetag", header.serviceTagOrSn);
            headerObj.put("requestid", header.requestIdOrUpid);
            jsonObject.put("header", (Object)headerObj);

            final JSONObject body = new JSONObject();
            // The same ComponentHost type is read again for device identifiers, so each field maps
            // to a different key than in the header: serviceIdOrUdid is serviceid there but udid
            // here.
            final ComponentHost devInfo = (ComponentHost)context;
            devInfo.getClass();
            final JSONObject devJsonObj = new JSONObject();
            devJsonObj.put("androidid", devInfo.appIdOrAndroidId);
            devJsonObj.put("oaid", devInfo.hmacOrOaid);
            devJsonObj.put("uuid", devInfo.cipherOrUuid);
            devJsonObj.put("upid", devInfo.requestIdOrUpid);
            devJsonObj.put("imei", devInfo.timestampOrImei);
            devJsonObj.put("sn", devInfo.serviceTagOrSn);
            devJsonObj.put("udid", devInfo.serviceIdOrUdid);

            final ArticleMetadata appInfo = (ArticleMetadata)callback;
            appInfo.getClass();
            // properties mixes the app metadata with Build.MODEL from the running device and with
            // fixed library name and version strings.
            final JSONObject properties = new JSONObject();
            properties.put("_rom_ver", appInfo.romVersion);
            properties.put("_emui_ver", appInfo.emuiVersion);
            properties.put("_model", Build.MODEL);
            properties.put("_mcc", appInfo.mcc);
            properties.put("_mnc", appInfo.mnc);
            properties.put("_package_name", appInfo.packageName);
            properties.put("_app_ver", appInfo.appVersion);
            properties.put("_lib_ver", "2.2.0.313");
            properties.put("_channel", appInfo.channel);
            properties.put("_lib_name", "hianalytics");
            properties.put("_oaid_tracking_flag", appInfo.oaidTrackingFlag);
            devJsonObj.put("properties", (Object)properties);

            // Global properties are stored as text; fall back to the raw string when it is not valid JSON
            try {
                devJsonObj.put("events_global_properties", (Object)new JSONObject((String)baseInfo));
            } catch (JSONException e) {
                devJsonObj.put("events_global_properties", (String)baseInfo);
            }
            body.put("events_common", (Object)devJsonObj);

            final JSONArray jsonArray = new JSONArray();
            // An event whose toJson is null is left out with a warning rather than failing the
            // request, so the events array can be shorter than the list, or even empty.
            for (MutableContext actionEvent : (ArrayList<MutableContext>)serviceName) {
                final JSONObject eventJson = actionEvent.toJson();
                if (eventJson != null) {
                    jsonArray.put((Object)eventJson);
                }
                else {
                    CaptionWebViewClient.logWarning("hmsSdk", "custom event is empty,delete this event");
                }
            }
            body.put("events", (Object)jsonArray);
            final String bodyJsonStr = JSONObjectInstrumentation.toString(body);
            try {
                // The UTF-8 bytes of the serialized body are compressed before encryption, and
                // only the encrypted text leaves the method.
                final byte[] zipBytes = AppUtils.compress(bodyJsonStr.getBytes("UTF-8"));
                final String key = (String)configLoader;
                Charset charset = SplashPreferences.CHARSET;
                // Compressed body is encrypted with the configured key; an empty result means encryption failed
                String encrypt = "";
                if (zipBytes != null && zipBytes.length != 0 && key != null) {
                    // The key text is decoded with SectionComponents and must give at least 16
                    // bytes. A shorter key, empty compressed bytes or a null key all leave encrypt
                    // empty, so the method returns null.
                    byte[] keyBytes = SectionComponents.decode(key);
                    if (keyBytes.length >= 16) {
                        encrypt = SectionComponents.encode(AppUtils.encrypt(zipBytes, keyBytes));
                    } else {
                        CaptionWebViewClient.logError("AesCipher", "key length is not right");
                    }
                } else {
                    CaptionWebViewClient.logError("AesCipher", "cbc encrypt(byte) param is not right");
                }
                if (TextUtils.isEmpty((CharSequence)encrypt)) {
                    CaptionWebViewClient.logWarning("hmsSdk", "eventInfo encrypt failed,report over!");
                    return null;
                }
                jsonObject.put("event", (Object)encrypt);
                return jsonObject;
            }
            catch (UnsupportedEncodingException ex) {}
            // An UnsupportedEncodingException is swallowed and turned into this message, which the
            // shared warning below logs before null is returned.
            string = "getBitZip(): Unsupported coding : " + "utf-8";
        }
        CaptionWebViewClient.logWarning("hmsSdk", string);
        return null;
    }

    /**
     * The browser object is read from configLoader's field a. When both its ServiceMessenger f and
     * its Messenger g are set, message 7 is sent with the client messenger, and a RemoteException
     * is logged instead of thrown. disconnect on b and finish on the pending result in baseInfo
     * run in every case, even after a remote error.
     */
    public void disconnectBrowser() {
        android.support.v4.media.b_2 browser = ((android.support.v4.media.c_2)configLoader).a;
        ServiceMessenger serviceMessenger = browser.f;
        if (serviceMessenger != null) {
            Messenger clientMessenger = browser.g;
            if (clientMessenger != null) {
                try {
                    serviceMessenger.sendMessage(7, null, clientMessenger);
                } catch (RemoteException ex) {
                    Log.i("MediaBrowserCompat", "Remote error unregistering client messenger.");
                }
            }
        }
        browser.b.disconnect();
        ((BroadcastReceiver.PendingResult)baseInfo).finish();
    }
}
