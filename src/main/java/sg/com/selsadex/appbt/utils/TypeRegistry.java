/*
 * Synchronized lookup over a raw list of entries whose element type depends on how the registry is
 * used. findHandler reads the entries as S1.e_2 and findImplementations reads them as P1.b_2, so
 * the list's contents must match the method called, or a ClassCastException results. The JSON
 * constructor fills the list with w1.h_2 values.
 */
package sg.com.selsadex.appbt.utils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TypeRegistry {
    public final ArrayList entries;

    // Skips array slots that are not JSON objects.
    public TypeRegistry(JSONArray array) {
        ArrayList list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    list.add(new w1.h_2(object));
                }
            }
        }
        this.entries = list;
    }

    /**
     * Kind 3 preallocates a capacity of 20; kind 2 and any other value get a default list. All
     * three start empty.
     */
    public TypeRegistry(int kind) {
        switch (kind) {
            case 2:
                this.entries = new ArrayList();
                return;
            case 3:
                this.entries = new ArrayList(20);
                return;
            default:
                this.entries = new ArrayList();
                return;
        }
    }

    /**
     * The caller's list is stored directly, so the caller's later changes to it show through here.
     */
    public TypeRegistry(ArrayList entries) {
        this.entries = entries;
    }

    // Returns the handler of the first entry whose type is a supertype of the given class.
    public final synchronized B1.j_2 findHandler(Class clz) {
        // The size is read once, and entries are scanned in order, so the earliest match wins. If
        // no entry matches, the result is null.
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            S1.e_2 registryEntry = (S1.e_2) this.entries.get(i);
            if (registryEntry.a.isAssignableFrom(clz)) {
                return registryEntry.b;
            }
        }
        return null;
    }

    public final synchronized ArrayList findImplementations(Class from, Class to) {
        ArrayList arrayList = new ArrayList();
        // If from is already assignable to to, the result is just a list holding to, and the
        // entries are not consulted.
        if (to.isAssignableFrom(from)) {
            arrayList.add(to);
            return arrayList;
        }
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            P1.b_2 implementationEntry = (P1.b_2) it.next();
            // An entry counts when its type a accepts from and its b is assignable to to. The
            // contains check keeps each b once, in first-seen order.
            if (implementationEntry.a.isAssignableFrom(from) && to.isAssignableFrom(implementationEntry.b) && !arrayList.contains(implementationEntry.b)) {
                arrayList.add(implementationEntry.b);
            }
        }
        return arrayList;
    }
}
