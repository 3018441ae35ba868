/*
 * Holds the overview fragment's navigation arguments. fromBundle copies issueId and parentActivity
 * into a map, and both must be present and non-null; the getters read them back. equals, hashCode
 * and toString all depend on just those two values.
 */
package com.valtalia.enews.reader.issue_overview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class IssueOverviewFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; fromBundle always fills both keys, while a directly constructed
   * instance has an empty map and its getters return null.
   */
  public final HashMap values = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static IssueOverviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    IssueOverviewFragmentArgs __result = new IssueOverviewFragmentArgs();
    // The bundle's class loader is set before any value is read, so unparcelling uses this class's
    // loader.
    bundle.setClassLoader(IssueOverviewFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException; for example, a bundle
    // holding only issueId fails on the parentActivity check.
    if (bundle.containsKey("issueId")) {
      String issueId;
      issueId = bundle.getString("issueId");
      if (issueId == null) {
        throw new IllegalArgumentException("Argument \"issueId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("issueId", issueId);
    } else {
      throw new IllegalArgumentException("Required argument \"issueId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("parentActivity")) {
      String parentActivity;
      parentActivity = bundle.getString("parentActivity");
      if (parentActivity == null) {
        throw new IllegalArgumentException("Argument \"parentActivity\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("parentActivity", parentActivity);
    } else {
      throw new IllegalArgumentException("Required argument \"parentActivity\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public final String getIssueId() {
    return (String) values.get("issueId");
  }

  @SuppressWarnings("unchecked")
  public final String getParentActivity() {
    return (String) values.get("parentActivity");
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean equals(Object object) {
    // Key presence is compared first, then each value, where two nulls count as equal.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    IssueOverviewFragmentArgs that = (IssueOverviewFragmentArgs) object;
    if (values.containsKey("issueId") != that.values.containsKey("issueId")) {
      return false;
    }
    if (getIssueId() != null ? !getIssueId().equals(that.getIssueId()) : that.getIssueId() != null) {
      return false;
    }
    if (values.containsKey("parentActivity") != that.values.containsKey("parentActivity")) {
      return false;
    }
    if (getParentActivity() != null ? !getParentActivity().equals(that.getParentActivity()) : that.getParentActivity() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final int hashCode() {
    // Folds both values with multiplier 31, with null counting as 0; two nulls give 31 * (31 * 1 +
    // 0) + 0 = 961, in step with equals.
    int result = 1;
    result = 31 * result + (getIssueId() != null ? getIssueId().hashCode() : 0);
    result = 31 * result + (getParentActivity() != null ? getParentActivity().hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The label reads IssueOverviewFragment_Args, not the class name.
    return "IssueOverviewFragment_Args{"
        + "issueId=" + getIssueId()
        + ", parentActivity=" + getParentActivity()
        + "}";
  }
}
