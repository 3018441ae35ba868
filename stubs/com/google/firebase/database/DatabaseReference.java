package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for a Realtime Database location: a read completes at once with no value.
 */
public class DatabaseReference {

    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(null));
    }
}
