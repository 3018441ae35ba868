// The roles of the merged AppListener that stay out of the build (README, "What stays out"): a
// kotlin-reflect class-descriptor lookup (a copy of kotlin-reflect's internals, which the library
// holds itself), and two roles that nothing in the tree creates, whose classes are absent: an
// entry visitor over an entry store, and a Firebase Realtime Database child-event listener
// (firebase-database is not served).
package app.data

import app.keys.EntryKey
import app.naming.DescriptorName
import app.realtime.ChildEventHandler
import app.store.EntryStore
import app.visit.VisitEvent
import app.visit.Visitor
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import kotlin.reflect.jvm.internal.impl.descriptors.f_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.h_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.j_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.o_2

class AppListenerLibraryRoles(val target: Any?) : Visitor, ChildEventListener {
    override fun visit(visitEvent: VisitEvent, item: Any?) {
        // The item must be a Map.Entry. A null key is passed through to the store.
        val entry = item as Map.Entry<*, *>
        val key = entry.key as EntryKey?
        val value = entry.value
        (target as EntryStore).put(key, value)
    }

    // Nested classes are looked up in their outer class, top-level ones in their package.
    fun resolveClassDescriptor(clazz: h_2): f_2? {
        val fqName = clazz.d()
        val javaClass: Class<*> = clazz.a_3
        // A declaring class means clazz is nested. The outer class is resolved first, recursing
        // through each level of nesting.
        val parentJavaClass: Class<*>? = javaClass.declaringClass
        val parentModJava: h_2? = parentJavaClass?.let { h_2(it) }
        if (parentModJava != null) {
            val outer: f_2? = resolveClassDescriptor(parentModJava)
            val keyDescriptor: o_2? = outer?.K()
            val classifier = keyDescriptor?.g(
                DescriptorName.identifier(javaClass.simpleName),
                NoLookupLocation.FROM_JAVA_LOADER,
            )
            return when (classifier) {
                is f_2 -> classifier
                else -> null
            }
        }

        // For a top-level class, only the first entry for the parent package is used. No entry
        // gives null.
        val fqParent = fqName.parent()
        val provider = target as kotlin.reflect.jvm.internal.impl.load.java.lazy.e_2
        val pack = provider.b(fqParent).firstOrNull() as j_2?
        if (pack == null) {
            return null
        }
        return pack.j.d.v(DescriptorName.identifier(javaClass.simpleName), clazz)
    }

    override fun onCancelled(error: DatabaseError) {
        val exception = error.toException()
        (target as ChildEventHandler).onError(exception)
    }

    /**
     * The handler gets value before key. The previous-sibling key parameter is not forwarded.
     */
    override fun onChildAdded(dataSnapshot: DataSnapshot, key: String?) {
        val snapshotKey = dataSnapshot.key
        val snapshotValue = dataSnapshot.value
        (target as ChildEventHandler).onAdded(snapshotValue, snapshotKey)
    }

    override fun onChildChanged(dataSnapshot: DataSnapshot, key: String?) {
        val snapshotKey = dataSnapshot.key
        val snapshotValue = dataSnapshot.value
        (target as ChildEventHandler).onChanged(snapshotValue, snapshotKey)
    }

    override fun onChildMoved(dataSnapshot: DataSnapshot, key: String?) {
        val snapshotKey = dataSnapshot.key
        val snapshotValue = dataSnapshot.value
    }

    /**
     * A removal forwards only the key.
     */
    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        val snapshotKey = dataSnapshot.key
        val snapshotValue = dataSnapshot.value
        (target as ChildEventHandler).onRemoved(snapshotKey)
    }
}
