package bolts;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for the App Links measurement event of the Bolts library (not served): the one helper
 * the app's own copy of its broadcast calls, which writes an app-link value as text (JSON for a
 * collection or a map).
 */
public final class MeasurementEvent {
    private MeasurementEvent() {
    }

    public static String objectToJSONString(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Collection) {
            return new JSONArray((Collection<?>) value).toString();
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value).toString();
        }
        return value.toString();
    }
}
