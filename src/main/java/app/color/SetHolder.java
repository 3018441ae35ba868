/*
 * Wraps one field of type s_2, created with each holder and never reassigned.
 */
package app.color;

import androidx.collection.s_2;

public final class SetHolder {
    public final s_2 set = new s_2();
}
