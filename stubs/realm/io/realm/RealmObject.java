// Stand-in for Realm (io.realm.RealmObject): base class of the stored models.
package io.realm;

/**
 * A model object is either unmanaged (made with new) or a stored row handed out by a query. Rows
 * are the objects themselves, so every holder of a row sees later writes to it.
 */
public abstract class RealmObject {

    /**
     * True while this object is a stored row; saving it again then copies nothing.
     */
    transient boolean managed;
}
