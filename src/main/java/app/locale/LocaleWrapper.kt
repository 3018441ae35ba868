/*
 * Wraps a Locale so that equality, hashing and text all use its language tag.
 */
package app.locale

import java.util.Locale

class LocaleWrapper(val locale: Locale) {

    override fun equals(other: Any?): Boolean {
        if( other == null){
            return false
        }
        if( other !is LocaleWrapper){
            return false
        }
        if( this === other){
            return true;
        }
        // Two separately built Locale("en", "US") objects both give "en-US" and so compare equal;
        // hashCode keeps to the same rule.
        return this.locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
