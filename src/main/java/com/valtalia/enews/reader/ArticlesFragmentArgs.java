/*
 * Typed navigation arguments for the articles screen, holding issueId and parentActivity in a map.
 * fromBundle fills the map and throws IllegalArgumentException if either key is missing or null,
 * so instances built that way always hold both strings. equals, hashCode and toString use the two
 * values.
 */
package com.valtalia.enews.reader;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class ArticlesFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the getters cast its values to String.
     */
    public final HashMap arguments = new HashMap();

    @NonNull
    public static ArticlesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ArticlesFragmentArgs args = new ArticlesFragmentArgs();
        // Sets the class loader before any value is read from the bundle.
        bundle.setClassLoader(ArticlesFragmentArgs.class.getClassLoader());
        // issueId is checked first, so a bundle missing both keys reports issueId.
        if (bundle.containsKey("issueId")) {
            String value = bundle.getString("issueId");
            if (value == null) {
                throw new IllegalArgumentException("Argument \"issueId\" is marked as non-null but was passed a null value.");
            } else {
                args.arguments.put("issueId", value);
                if (bundle.containsKey("parentActivity")) {
                    value = bundle.getString("parentActivity");
                    if (value == null) {
                        throw new IllegalArgumentException("Argument \"parentActivity\" is marked as non-null but was passed a null value.");
                    } else {
                        args.arguments.put("parentActivity", value);
                        return args;
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"parentActivity\" is missing and does not have an android:defaultValue");
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"issueId\" is missing and does not have an android:defaultValue");
        }
    }

    public final String getIssueId() {
        return (String)this.arguments.get("issueId");
    }

    public final String getParentActivity() {
        return (String)this.arguments.get("parentActivity");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null) {
            return false;
        } else if (ArticlesFragmentArgs.class != object.getClass()) {
            return false;
        } else {
            ArticlesFragmentArgs other = (ArticlesFragmentArgs)object;
            // Both objects must agree on whether each key is present, and then the values are
            // compared in a null-safe way.
            if (!this.arguments.containsKey("issueId") == !other.arguments.containsKey("issueId")) {
                if (this.getIssueId() != null) {
                    if (!this.getIssueId().equals(other.getIssueId())) {
                        return false;
                    }
                } else if (other.getIssueId() != null) {
                    return false;
                }

                return !this.arguments.containsKey("parentActivity") == !other.arguments.containsKey("parentActivity") && (this.getParentActivity() != null ? this.getParentActivity().equals(other.getParentActivity()) : other.getParentActivity() == null);
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines both values with zero for null. For example, with both null the hash is (0 +
        // 31) * 31 + 0 = 961.
        return ((this.getIssueId() != null ? this.getIssueId().hashCode() : 0) + 31) * 31 + (this.getParentActivity() != null ? this.getParentActivity().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ArticlesFragment_Args{issueId=" + this.getIssueId() + ", parentActivity=" + this.getParentActivity() + "}";
    }
}
