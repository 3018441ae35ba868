/*
 * Typed navigation arguments for the pages screen, with the same issueId and parentActivity map as
 * the articles arguments. fromBundle throws IllegalArgumentException when either key is absent or
 * null. equals requires the same key presence and equal values, and hashCode mixes both values
 * with zero for null.
 */
package com.valtalia.enews.reader;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class PagesFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static PagesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PagesFragmentArgs args = new PagesFragmentArgs();
        // Sets the class loader before reading from the bundle.
        bundle.setClassLoader(PagesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("issueId")) {
            String issueId = bundle.getString("issueId");
            if (issueId == null) {
                throw new IllegalArgumentException("Argument \"issueId\" is marked as non-null but was passed a null value.");
            } else {
                args.arguments.put("issueId", issueId);
                if (bundle.containsKey("parentActivity")) {
                    // The local named issueId is reused here to hold the parentActivity value.
                    issueId = bundle.getString("parentActivity");
                    if (issueId == null) {
                        throw new IllegalArgumentException("Argument \"parentActivity\" is marked as non-null but was passed a null value.");
                    } else {
                        args.arguments.put("parentActivity", issueId);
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
        return (String) this.arguments.get("issueId");
    }

    public final String getParentActivity() {
        return (String) this.arguments.get("parentActivity");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null) {
            return false;
        } else if (PagesFragmentArgs.class != object.getClass()) {
            return false;
        } else {
            PagesFragmentArgs other = (PagesFragmentArgs) object;
            // Key presence must match before the values are compared null-safely.
            if (this.arguments.containsKey("issueId") == other.arguments.containsKey("issueId")) {
                if (this.getIssueId() != null) {
                    if (!this.getIssueId().equals(other.getIssueId())) {
                        return false;
                    }
                } else if (other.getIssueId() != null) {
                    return false;
                }
                if (this.arguments.containsKey("parentActivity") == other.arguments.containsKey("parentActivity")) {
                    if (this.getParentActivity() != null) {
                        return this.getParentActivity().equals(other.getParentActivity());
                    }
                    return other.getParentActivity() == null;
                }
            }
            // Reached when either key is present in only one of the two objects.
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // With both values null the result is (0 + 31) * 31 = 961.
        return ((this.getIssueId() != null ? this.getIssueId().hashCode() : 0) + 31) * 31 + (this.getParentActivity() != null ? this.getParentActivity().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PagesFragment_Args{issueId=" + this.getIssueId() + ", parentActivity=" + this.getParentActivity() + "}";
    }
}
