/*
 * Maps GatewayTunnelsModel objects onto rows of a Realm table keyed by the integer mapId column.
 * The nested column-info class resolves each of the 17 property names to a column index, and every
 * realmGet$/realmSet$ pair reads or writes that column through the row held in ProxyState. Static
 * helpers bring data in by building rows from a JSONObject or a streaming JsonReader, by copying
 * or merging an unmanaged object (copyOrUpdate, copy, update), or by writing straight to the
 * native table (insert, insertOrUpdate); all of them look rows up by mapId. createDetachedCopy
 * goes the other way and reads a managed row into a plain object. A proxy's constructor
 * dereferences proxyState, so realm$injectObjectContext must already have filled it from the
 * thread-local object context, which the creating methods here set just before construction and
 * clear in a finally block.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayTunnelsModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses GatewayTunnelsModel so a managed instance can be used wherever the model type is
 * expected, while each persisted property is redirected to a column of one row. The static helpers
 * cast both managed proxies and unmanaged model objects to the implemented interface whenever they
 * need realmGet$/realmSet$ access.
 */
@SuppressWarnings("all")
public class com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy extends GatewayTunnelsModel
    implements RealmObjectProxy, com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface {

    /**
     * Holds the column index of each of the 17 persisted properties for one schema, so accessors
     * can address a column by a stored long instead of resolving a name on every access. An
     * instance is built once per schema from OsSchemaInfo, is duplicated through the two copy
     * methods, and reaches a proxy through its columnInfo field.
     */
    static final class GatewayTunnelsModelColumnInfo extends ColumnInfo {
        /**
         * Column of the integer primary key; every lookup by mapId in the static helpers goes
         * through this index.
         */
        long mapIdIndex;
        long serialIndex;
        long avgMosScoreIndex;
        long connectionUptimeIndex;
        long destinationIpIndex;
        long lastDownReasonIndex;
        long latencyIndex;
        long linkIdIndex;
        long linkTagIndex;
        long lossIndex;
        long mapNameIndex;
        long nameIndex;
        long sourceIpIndex;
        long statusIndex;
        long uplinkPortIndex;
        long vlanIdIndex;
        long updatedAtIndex;

        /**
         * Resolves each property name against the "GatewayTunnelsModel" object schema. super(17)
         * passes the number of columns registered below, so adding or removing a persisted
         * property means changing this count, the addColumnDetails calls, the copy method and
         * createExpectedObjectSchemaInfo together.
         */
        GatewayTunnelsModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GatewayTunnelsModel");
            // Each call passes the same name twice, once as the Java field name and once as the
            // stored column name, and the returned index is kept in the matching field.
            this.mapIdIndex = addColumnDetails("mapId", "mapId", objectSchemaInfo);
            this.serialIndex = addColumnDetails("serial", "serial", objectSchemaInfo);
            this.avgMosScoreIndex = addColumnDetails("avgMosScore", "avgMosScore", objectSchemaInfo);
            this.connectionUptimeIndex = addColumnDetails("connectionUptime", "connectionUptime", objectSchemaInfo);
            this.destinationIpIndex = addColumnDetails("destinationIp", "destinationIp", objectSchemaInfo);
            this.lastDownReasonIndex = addColumnDetails("lastDownReason", "lastDownReason", objectSchemaInfo);
            this.latencyIndex = addColumnDetails("latency", "latency", objectSchemaInfo);
            this.linkIdIndex = addColumnDetails("linkId", "linkId", objectSchemaInfo);
            this.linkTagIndex = addColumnDetails("linkTag", "linkTag", objectSchemaInfo);
            this.lossIndex = addColumnDetails("loss", "loss", objectSchemaInfo);
            this.mapNameIndex = addColumnDetails("mapName", "mapName", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.sourceIpIndex = addColumnDetails("sourceIp", "sourceIp", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.uplinkPortIndex = addColumnDetails("uplinkPort", "uplinkPort", objectSchemaInfo);
            this.vlanIdIndex = addColumnDetails("vlanId", "vlanId", objectSchemaInfo);
            this.updatedAtIndex = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
        }

        /**
         * The base constructor carries over the shared state and the mutability flag; copy(src,
         * this) then fills the 17 index fields, which are declared only in this subclass.
         */
        GatewayTunnelsModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call every index in the new object would stay at the default 0,
            // pointing all accessors at the same column.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GatewayTunnelsModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GatewayTunnelsModelColumnInfo src = (GatewayTunnelsModelColumnInfo) rawSrc;
            final GatewayTunnelsModelColumnInfo dst = (GatewayTunnelsModelColumnInfo) rawDst;
            dst.mapIdIndex = src.mapIdIndex;
            dst.serialIndex = src.serialIndex;
            dst.avgMosScoreIndex = src.avgMosScoreIndex;
            dst.connectionUptimeIndex = src.connectionUptimeIndex;
            dst.destinationIpIndex = src.destinationIpIndex;
            dst.lastDownReasonIndex = src.lastDownReasonIndex;
            dst.latencyIndex = src.latencyIndex;
            dst.linkIdIndex = src.linkIdIndex;
            dst.linkTagIndex = src.linkTagIndex;
            dst.lossIndex = src.lossIndex;
            dst.mapNameIndex = src.mapNameIndex;
            dst.nameIndex = src.nameIndex;
            dst.sourceIpIndex = src.sourceIpIndex;
            dst.statusIndex = src.statusIndex;
            dst.uplinkPortIndex = src.uplinkPortIndex;
            dst.vlanIdIndex = src.vlanIdIndex;
            dst.updatedAtIndex = src.updatedAtIndex;
        }
    }

    /**
     * Built once when the class is initialised and handed out by getExpectedObjectSchemaInfo, so
     * every caller gets the same schema description object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the schema of the Realm this proxy belongs to; set together with
     * proxyState in realm$injectObjectContext and read by every accessor.
     */
    private GatewayTunnelsModelColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row and tracks whether construction is still running; null
     * until realm$injectObjectContext has run.
     */
    private ProxyState<GatewayTunnelsModel> proxyState;

    /**
     * Package-private. The creators in this file call it only while BaseRealm.objectContext holds
     * a Realm, a row and column info, because the body dereferences proxyState and would throw
     * NullPointerException if injection had not filled it first.
     */
    com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy() {
        // Ends the construction phase: from now on the setters check the Realm and write through
        // the Row, and realmSet$mapId throws instead of returning quietly.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The creating methods in this file set this per-thread context immediately before
        // constructing a proxy and clear it in a finally block right after, so injection has to
        // happen inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context holding this class's column info, which both creators
        // here supply through realm.getSchema().getColumnInfo(GatewayTunnelsModel.class).
        this.columnInfo = (GatewayTunnelsModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<GatewayTunnelsModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides what setters do while construction is still running: with false they drop the
        // value, with true they write it to the row through the Table.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Stored along with the rest of the context; the proxy-creating calls in this file always
        // pass an empty list here.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the Realm before touching the row, then reads the key column. The column stores a
     * long and the (int) cast keeps only the low 32 bits, which loses nothing for keys that
     * entered through the int-typed paths in this file.
     */
    @SuppressWarnings("cast")
    public int realmGet$mapId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.mapIdIndex);
    }

    /**
     * The key of a managed object can't be changed. During construction the value is ignored,
     * because the creating methods supply the key when they create the row; after construction
     * every call throws RealmException, even when the new value equals the current key.
     */
    public void realmSet$mapId(int value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // The validity check comes first, so an unusable Realm is reported before the primary-key
        // message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'mapId' cannot be changed after object was created.");
    }

    /**
     * serial, like every String property here, is declared nullable in the expected schema, so a
     * null column comes back as null.
     */
    public String realmGet$serial() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.serialIndex);
    }

    /**
     * Has two paths. While the proxy is being constructed it writes through the Table with a
     * trailing true flag, and only when default values are accepted; afterwards it checks the
     * Realm and writes through the Row. A null value becomes a column null, never an empty string.
     */
    public void realmSet$serial(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults rejected, a value assigned while construction is running is dropped,
            // so the row keeps what the creating method writes next.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row comes straight from proxyState; no validity check is made on this
            // construction-time path.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Addresses the cell by column index and row index on the row's Table, unlike the
                // Row-based writes used once construction has finished.
                row.getTable().setNull(columnInfo.serialIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.serialIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Outside construction the Realm is validated before every write, so a setter on an
        // unusable Realm fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serialIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.serialIndex, value);
        }
    }

    /**
     * Nullable string column; a null in the row is returned as null.
     */
    public String realmGet$avgMosScore() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.avgMosScoreIndex);
    }

    /**
     * Follows the same construction-time and runtime branches as realmSet$serial, aimed at
     * avgMosScore's column.
     */
    public void realmSet$avgMosScore(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avgMosScoreIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.avgMosScoreIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avgMosScoreIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.avgMosScoreIndex, value);
        }
    }

    /**
     * connectionUptime is a required integer column, so the getter never yields null and the long
     * cast changes nothing.
     */
    public long realmGet$connectionUptime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.connectionUptimeIndex);
    }

    /**
     * A primitive long can't be null, so unlike the String setters there is no setNull branch; the
     * construction-time path still honours the accept-default flag.
     */
    public void realmSet$connectionUptime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes the construction-time value through the Table, addressing the row by its
            // index, with the trailing true flag used by every construction-time write here.
            row.getTable().setLong(columnInfo.connectionUptimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Runtime path: validity check, then a direct write of the long to the row.
        proxyState.getRow$realm().setLong(columnInfo.connectionUptimeIndex, value);
    }

    /**
     * Returns destinationIp exactly as stored; neither this getter nor its setter parses or checks
     * the text.
     */
    public String realmGet$destinationIp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.destinationIpIndex);
    }

    /**
     * Null clears the column and any other string is stored verbatim, both during and after
     * construction.
     */
    public void realmSet$destinationIp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destinationIpIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.destinationIpIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.destinationIpIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.destinationIpIndex, value);
        }
    }

    /**
     * Nullable text column; returns null when no reason has been stored.
     */
    public String realmGet$lastDownReason() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lastDownReasonIndex);
    }

    /**
     * Same two-path logic as the other String setters, applied to lastDownReason's column.
     */
    public void realmSet$lastDownReason(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastDownReasonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lastDownReasonIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastDownReasonIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lastDownReasonIndex, value);
        }
    }

    /**
     * latency is a STRING column in the schema, so it comes back as text and callers must parse it
     * themselves.
     */
    public String realmGet$latency() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.latencyIndex);
    }

    /**
     * Stores latency as text; no numeric conversion is done on either path.
     */
    public void realmSet$latency(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.latencyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.latencyIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.latencyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.latencyIndex, value);
        }
    }

    /**
     * Reads linkId as text; it is an ordinary nullable column, not a key, and has no index in the
     * schema.
     */
    public String realmGet$linkId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.linkIdIndex);
    }

    /**
     * Writing linkId never affects row identity, which depends only on mapId.
     */
    public void realmSet$linkId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.linkIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.linkIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.linkIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.linkIdIndex, value);
        }
    }

    /**
     * Nullable text column read straight from the row.
     */
    public String realmGet$linkTag() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.linkTagIndex);
    }

    /**
     * Same construction-time and runtime branches as the other String setters, aimed at linkTag's
     * column.
     */
    public void realmSet$linkTag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.linkTagIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.linkTagIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.linkTagIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.linkTagIndex, value);
        }
    }

    /**
     * loss is stored as text, like latency, and returned without conversion.
     */
    public String realmGet$loss() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lossIndex);
    }

    /**
     * Null clears the loss column; any other string, including one that isn't a number, is stored
     * as given.
     */
    public void realmSet$loss(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lossIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lossIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lossIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lossIndex, value);
        }
    }

    /**
     * Nullable text column; it is separate from the mapId key and may differ from it freely.
     */
    public String realmGet$mapName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mapNameIndex);
    }

    /**
     * Changing mapName never moves the object to another key; only mapId identifies the row.
     */
    public void realmSet$mapName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mapNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mapNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mapNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mapNameIndex, value);
        }
    }

    /**
     * Returns the name column; null when unset.
     */
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Same two-path logic, aimed at name's column.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Reads sourceIp as stored text.
     */
    public String realmGet$sourceIp() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.sourceIpIndex);
    }

    /**
     * Stores sourceIp verbatim or as a column null.
     */
    public void realmSet$sourceIp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceIpIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sourceIpIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceIpIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sourceIpIndex, value);
        }
    }

    /**
     * Returns status as stored text; no set of allowed values is enforced here.
     */
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Any string, or null, is accepted and written unchanged.
     */
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
        }
    }

    /**
     * uplinkPort is a nullable STRING column, so non-numeric values are kept as they are.
     */
    public String realmGet$uplinkPort() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uplinkPortIndex);
    }

    /**
     * Same construction-time and runtime branches, aimed at uplinkPort's column.
     */
    public void realmSet$uplinkPort(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uplinkPortIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.uplinkPortIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uplinkPortIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.uplinkPortIndex, value);
        }
    }

    /**
     * vlanId is kept as text even though the JSON creators may receive it as a number, which
     * getString turns into its text form.
     */
    public String realmGet$vlanId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vlanIdIndex);
    }

    /**
     * Null clears the vlanId column; any other string is stored as given.
     */
    public void realmSet$vlanId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vlanIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vlanIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vlanIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vlanIdIndex, value);
        }
    }

    /**
     * Required integer column, like connectionUptime; never null.
     */
    public long realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtIndex);
    }

    /**
     * No null branch, since the parameter is a primitive long; the construction-time write still
     * depends on the accept-default flag.
     */
    public void realmSet$updatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updatedAtIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updatedAtIndex, value);
    }

    /**
     * Describes the table this proxy expects: one INTEGER primary key, fourteen nullable STRING
     * columns and two required INTEGER columns.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Capacities for 17 persisted and 0 computed properties, matching the calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GatewayTunnelsModel", 17, 0);
        // The three flags are primary key, indexed and required: mapId sets all three, so it is
        // unique, indexed for the findFirst lookups in this file and never null.
        builder.addPersistedProperty("mapId", RealmFieldType.INTEGER, true, true, true);
        // Every String property passes false for all three flags, making it an optional column
        // that accepts null, which is why each String setter has a setNull branch.
        builder.addPersistedProperty("serial", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("avgMosScore", RealmFieldType.STRING, false, false, false);
        // connectionUptime and updatedAt are required integers; both JSON creators reject a JSON
        // null for them with IllegalArgumentException.
        builder.addPersistedProperty("connectionUptime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("destinationIp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastDownReason", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("latency", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("linkId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("linkTag", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loss", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("mapName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sourceIp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uplinkPort", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vlanId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("updatedAt", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared object built once in expectedObjectSchemaInfo rather than building a new
     * one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info for the given schema; the constructor resolves every column name against
     * it.
     */
    public static GatewayTunnelsModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GatewayTunnelsModelColumnInfo(schemaInfo);
    }

    /**
     * Creates or updates one managed object from a JSONObject. With update true an existing row is
     * looked up by mapId and reused; otherwise, or when no row matches, a new row is created with
     * that key. Each JSON key then present is applied through the setters, and absent keys leave
     * their column as it was. A missing mapId key throws IllegalArgumentException.
     */
    public static GatewayTunnelsModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Always empty, so createObjectInternal excludes no fields from default handling.
        final List<String> excludeFields = Collections.<String> emptyList();
        GatewayTunnelsModel obj = null;
        // The lookup only happens when update is true; with false a row with the same key is never
        // reused here.
        if (update) {
            Table table = realm.getTable(GatewayTunnelsModel.class);
            GatewayTunnelsModelColumnInfo columnInfo = (GatewayTunnelsModelColumnInfo) realm.getSchema().getColumnInfo(GatewayTunnelsModel.class);
            long pkColumnIndex = columnInfo.mapIdIndex;
            long rowIndex = Table.NO_MATCH;
            // json.isNull is true both for a JSON null and for a missing key, so either case skips
            // the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("mapId")) {
                // The key is read as a long for this search but with getInt when a new row is
                // created below; a value that can't be coerced to a number makes getLong throw
                // JSONException.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("mapId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Found a row: wrap it in a proxy by setting the thread-local context that the
                // proxy's injection reads.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false rejects default values, so setter calls made while the proxy is being
                    // built leave the existing row untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GatewayTunnelsModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy();
                } finally {
                    // Clearing in finally means the context does not stay set after this method,
                    // whether or not construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row has this key. A new row is created with
        // acceptDefaultValue true, so construction-time assignments are written to the row before
        // the JSON values below overwrite them.
        if (obj == null) {
            if (json.has("mapId")) {
                if (json.isNull("mapId")) {
                    // A JSON null key is passed to createObjectInternal as null; a present,
                    // non-null key goes through getInt below.
                    obj = (io.realm.com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy) realm.createObjectInternal(GatewayTunnelsModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy) realm.createObjectInternal(GatewayTunnelsModel.class, json.getInt("mapId"), true, excludeFields);
                }
            } else {
                // Thrown before any row is created, so a JSON object without mapId changes
                // nothing.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mapId'.");
            }
        }

        // From here each key that is present is applied in turn. Example: update true, row 7
        // exists, json {"mapId":7,"name":null} sets name on row 7 to null and leaves every other
        // column unchanged.
        com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface objProxy = (com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) obj;
        if (json.has("serial")) {
            if (json.isNull("serial")) {
                objProxy.realmSet$serial(null);
            } else {
                // getString coerces non-string JSON values to text, so a numeric serial such as 12
                // is stored as "12".
                objProxy.realmSet$serial((String) json.getString("serial"));
            }
        }
        if (json.has("avgMosScore")) {
            if (json.isNull("avgMosScore")) {
                objProxy.realmSet$avgMosScore(null);
            } else {
                objProxy.realmSet$avgMosScore((String) json.getString("avgMosScore"));
            }
        }
        // Required column: a JSON null throws IllegalArgumentException, but by then the row has
        // already been created or located and serial and avgMosScore may already be written.
        if (json.has("connectionUptime")) {
            if (json.isNull("connectionUptime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'connectionUptime' to null.");
            } else {
                // getLong accepts numbers and numeric strings; a fractional number is truncated by
                // its conversion to long.
                objProxy.realmSet$connectionUptime((long) json.getLong("connectionUptime"));
            }
        }
        // Same present/null/value handling as serial; missing keys leave the column untouched.
        if (json.has("destinationIp")) {
            if (json.isNull("destinationIp")) {
                objProxy.realmSet$destinationIp(null);
            } else {
                objProxy.realmSet$destinationIp((String) json.getString("destinationIp"));
            }
        }
        if (json.has("lastDownReason")) {
            if (json.isNull("lastDownReason")) {
                objProxy.realmSet$lastDownReason(null);
            } else {
                objProxy.realmSet$lastDownReason((String) json.getString("lastDownReason"));
            }
        }
        if (json.has("latency")) {
            if (json.isNull("latency")) {
                objProxy.realmSet$latency(null);
            } else {
                objProxy.realmSet$latency((String) json.getString("latency"));
            }
        }
        if (json.has("linkId")) {
            if (json.isNull("linkId")) {
                objProxy.realmSet$linkId(null);
            } else {
                objProxy.realmSet$linkId((String) json.getString("linkId"));
            }
        }
        if (json.has("linkTag")) {
            if (json.isNull("linkTag")) {
                objProxy.realmSet$linkTag(null);
            } else {
                objProxy.realmSet$linkTag((String) json.getString("linkTag"));
            }
        }
        if (json.has("loss")) {
            if (json.isNull("loss")) {
                objProxy.realmSet$loss(null);
            } else {
                objProxy.realmSet$loss((String) json.getString("loss"));
            }
        }
        if (json.has("mapName")) {
            if (json.isNull("mapName")) {
                objProxy.realmSet$mapName(null);
            } else {
                objProxy.realmSet$mapName((String) json.getString("mapName"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("sourceIp")) {
            if (json.isNull("sourceIp")) {
                objProxy.realmSet$sourceIp(null);
            } else {
                objProxy.realmSet$sourceIp((String) json.getString("sourceIp"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                objProxy.realmSet$status(null);
            } else {
                objProxy.realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("uplinkPort")) {
            if (json.isNull("uplinkPort")) {
                objProxy.realmSet$uplinkPort(null);
            } else {
                objProxy.realmSet$uplinkPort((String) json.getString("uplinkPort"));
            }
        }
        if (json.has("vlanId")) {
            if (json.isNull("vlanId")) {
                objProxy.realmSet$vlanId(null);
            } else {
                objProxy.realmSet$vlanId((String) json.getString("vlanId"));
            }
        }
        // updatedAt follows the same rule as connectionUptime: present and null throws, present
        // and numeric is written, absent leaves the column as it was.
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
            } else {
                objProxy.realmSet$updatedAt((long) json.getLong("updatedAt"));
            }
        }
        // Returns a managed proxy, either the reused row or the newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain GatewayTunnelsModel and then copies it into
     * the Realm. Unlike the JSONObject variant it never reuses an existing row, because
     * copyToRealm is called without an update option.
     */
    @SuppressWarnings("cast")
    public static GatewayTunnelsModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Values are collected on an unmanaged object first, so nothing touches the Realm until
        // the whole JSON object has been read.
        GatewayTunnelsModel obj = new GatewayTunnelsModel();
        com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface objProxy = (com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mapId")) {
                // A null key is rejected; skipValue consumes the null token before the exception
                // is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mapId' to null.");
                } else {
                    // nextInt throws NumberFormatException for a value that can't be represented
                    // exactly as an int, such as 1.5.
                    objProxy.realmSet$mapId((int) reader.nextInt());
                }
                // Set only after the key has been read successfully, so a rejected key never
                // counts as present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("serial")) {
                // String properties accept a JSON null: the token is skipped and the property set
                // to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$serial(null);
                } else {
                    objProxy.realmSet$serial((String) reader.nextString());
                }
            } else if (name.equals("avgMosScore")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$avgMosScore(null);
                } else {
                    objProxy.realmSet$avgMosScore((String) reader.nextString());
                }
            } else if (name.equals("connectionUptime")) {
                // Required long: a JSON null throws, otherwise nextLong reads the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'connectionUptime' to null.");
                } else {
                    objProxy.realmSet$connectionUptime((long) reader.nextLong());
                }
            } else if (name.equals("destinationIp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$destinationIp(null);
                } else {
                    objProxy.realmSet$destinationIp((String) reader.nextString());
                }
            } else if (name.equals("lastDownReason")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastDownReason(null);
                } else {
                    objProxy.realmSet$lastDownReason((String) reader.nextString());
                }
            } else if (name.equals("latency")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$latency(null);
                } else {
                    objProxy.realmSet$latency((String) reader.nextString());
                }
            } else if (name.equals("linkId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$linkId(null);
                } else {
                    objProxy.realmSet$linkId((String) reader.nextString());
                }
            } else if (name.equals("linkTag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$linkTag(null);
                } else {
                    objProxy.realmSet$linkTag((String) reader.nextString());
                }
            } else if (name.equals("loss")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$loss(null);
                } else {
                    objProxy.realmSet$loss((String) reader.nextString());
                }
            } else if (name.equals("mapName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mapName(null);
                } else {
                    objProxy.realmSet$mapName((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("sourceIp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sourceIp(null);
                } else {
                    objProxy.realmSet$sourceIp((String) reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$status(null);
                } else {
                    objProxy.realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("uplinkPort")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uplinkPort(null);
                } else {
                    objProxy.realmSet$uplinkPort((String) reader.nextString());
                }
            } else if (name.equals("vlanId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vlanId(null);
                } else {
                    objProxy.realmSet$vlanId((String) reader.nextString());
                }
            } else if (name.equals("updatedAt")) {
                // Same null rejection as connectionUptime.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
                } else {
                    objProxy.realmSet$updatedAt((long) reader.nextLong());
                }
            } else {
                // Unknown names are skipped together with their values, so extra keys in the
                // stream are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been consumed: {"name":"x"} is read
        // to its end and then rejected, and nothing reaches the Realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'mapId'.");
        }
        // Only here is the collected object written, as a new managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given model. An object already managed by a Realm with the
     * same path is returned unchanged, and one owned by another thread is rejected. With update
     * true, a row with the same mapId is reused and overwritten through update; otherwise a new
     * row is created through copy.
     */
    public static GatewayTunnelsModel copyOrUpdate(Realm realm, GatewayTunnelsModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A null Realm in the proxy state means the proxy isn't attached, so it is handled
            // like a plain object below.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((BaseRealm) proxy.realmGet$proxyState().getRealm$realm());
                // Objects from another thread's Realm can't be read here, so they are rejected
                // before any field is accessed.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread: the object already lives in this Realm, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched up front but used only when an existing row is wrapped below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies produced for them during one call chain, so
        // a source seen twice yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GatewayTunnelsModel) cachedRealmObject;
        }

        GatewayTunnelsModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GatewayTunnelsModel.class);
            long pkColumnIndex = ((GatewayTunnelsModelColumnInfo) realm.getSchema().getColumnInfo(GatewayTunnelsModel.class)).mapIdIndex;
            // The source's key selects the row; mapId itself is never rewritten on an existing
            // row.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId());
            if (rowIndex == Table.NO_MATCH) {
                // No matching row, so the request falls through to copy and a new row is created.
                canUpdate = false;
            } else {
                try {
                    // Wraps the matching row with default values rejected, so nothing assigned
                    // during construction overwrites the row before update copies the fields.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GatewayTunnelsModel.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy();
                    // The target is cached before update runs, so a later occurrence of the same
                    // source resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Existing row: overwrite all non-key fields. Otherwise: create a row and fill it.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's mapId and copies every other field into it. A source
     * already present in the cache returns its earlier copy instead of creating a second row.
     */
    public static GatewayTunnelsModel copy(Realm realm, GatewayTunnelsModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GatewayTunnelsModel) cachedRealmObject;
        }

        // default values are not accepted for the new object
        GatewayTunnelsModel realmObject = realm.createObjectInternal(GatewayTunnelsModel.class, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) newObject).realmGet$mapId(), false, Collections.<String>emptyList());
        // Cached before the fields are filled, so any lookup of this source through the same cache
        // returns the new proxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface realmObjectSource = (com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) newObject;
        com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface realmObjectCopy = (com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) realmObject;

        // mapId is not set here because createObjectInternal already wrote it; calling
        // realmSet$mapId on the finished proxy would throw.
        realmObjectCopy.realmSet$serial(realmObjectSource.realmGet$serial());
        realmObjectCopy.realmSet$avgMosScore(realmObjectSource.realmGet$avgMosScore());
        // Primitive fields copy their value directly; String fields pass null through, which
        // clears the column.
        realmObjectCopy.realmSet$connectionUptime(realmObjectSource.realmGet$connectionUptime());
        realmObjectCopy.realmSet$destinationIp(realmObjectSource.realmGet$destinationIp());
        realmObjectCopy.realmSet$lastDownReason(realmObjectSource.realmGet$lastDownReason());
        realmObjectCopy.realmSet$latency(realmObjectSource.realmGet$latency());
        realmObjectCopy.realmSet$linkId(realmObjectSource.realmGet$linkId());
        realmObjectCopy.realmSet$linkTag(realmObjectSource.realmGet$linkTag());
        realmObjectCopy.realmSet$loss(realmObjectSource.realmGet$loss());
        realmObjectCopy.realmSet$mapName(realmObjectSource.realmGet$mapName());
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$sourceIp(realmObjectSource.realmGet$sourceIp());
        realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
        realmObjectCopy.realmSet$uplinkPort(realmObjectSource.realmGet$uplinkPort());
        realmObjectCopy.realmSet$vlanId(realmObjectSource.realmGet$vlanId());
        realmObjectCopy.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
        return realmObject;
    }

    /**
     * Writes one object straight to the native table without creating a proxy and returns its row
     * index. A new row is created for the key; an existing row with the same key is reported as a
     * duplicate rather than overwritten.
     */
    public static long insert(Realm realm, GatewayTunnelsModel object, Map<RealmModel,Long> cache) {
        // Already stored in this Realm file: its current row index is returned and nothing is
        // written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GatewayTunnelsModel.class);
        // The native pointer lets the writes below bypass proxies and their validity checks.
        long tableNativePtr = table.getNativePtr();
        GatewayTunnelsModelColumnInfo columnInfo = (GatewayTunnelsModelColumnInfo) realm.getSchema().getColumnInfo(GatewayTunnelsModel.class);
        long pkColumnIndex = columnInfo.mapIdIndex;
        long rowIndex = Table.NO_MATCH;
        // mapId is a primitive int, so the boxed value is never null and the lookup below always
        // runs.
        Object primaryKeyValue = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId());
        }
        // No row with this key yet, so one is created already holding the key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId());
        } else {
            // A matching row means a duplicate key; it is passed to
            // throwDuplicatePrimaryKeyException instead of being overwritten.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records source object to row index, which the iterator overloads check to skip objects
        // they have already handled.
        cache.put(object, rowIndex);
        String realmGet$serial = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$serial();
        // Null strings are skipped rather than written; the row was just created, so those columns
        // keep their initial value. insertOrUpdate instead writes nulls explicitly.
        if (realmGet$serial != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serialIndex, rowIndex, realmGet$serial, false);
        }
        String realmGet$avgMosScore = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$avgMosScore();
        if (realmGet$avgMosScore != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avgMosScoreIndex, rowIndex, realmGet$avgMosScore, false);
        }
        // Required long columns are written unconditionally; the false flag marks these as
        // ordinary writes, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.connectionUptimeIndex, rowIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$connectionUptime(), false);
        String realmGet$destinationIp = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$destinationIp();
        if (realmGet$destinationIp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destinationIpIndex, rowIndex, realmGet$destinationIp, false);
        }
        String realmGet$lastDownReason = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$lastDownReason();
        if (realmGet$lastDownReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastDownReasonIndex, rowIndex, realmGet$lastDownReason, false);
        }
        String realmGet$latency = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$latency();
        if (realmGet$latency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latencyIndex, rowIndex, realmGet$latency, false);
        }
        String realmGet$linkId = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$linkId();
        if (realmGet$linkId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIdIndex, rowIndex, realmGet$linkId, false);
        }
        String realmGet$linkTag = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$linkTag();
        if (realmGet$linkTag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkTagIndex, rowIndex, realmGet$linkTag, false);
        }
        String realmGet$loss = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$loss();
        if (realmGet$loss != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lossIndex, rowIndex, realmGet$loss, false);
        }
        String realmGet$mapName = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapName();
        if (realmGet$mapName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mapNameIndex, rowIndex, realmGet$mapName, false);
        }
        String realmGet$name = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$sourceIp = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$sourceIp();
        if (realmGet$sourceIp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceIpIndex, rowIndex, realmGet$sourceIp, false);
        }
        String realmGet$status = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        String realmGet$uplinkPort = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$uplinkPort();
        if (realmGet$uplinkPort != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uplinkPortIndex, rowIndex, realmGet$uplinkPort, false);
        }
        String realmGet$vlanId = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$vlanId();
        if (realmGet$vlanId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vlanIdIndex, rowIndex, realmGet$vlanId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$updatedAt(), false);
        // Returns the index of the newly created row.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, pointer and column info are fetched once for the whole run,
     * and each object not already in the cache gets a new row. A second distinct object with a key
     * already in the table is reported as a duplicate, with the earlier objects already written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GatewayTunnelsModel.class);
        long tableNativePtr = table.getNativePtr();
        GatewayTunnelsModelColumnInfo columnInfo = (GatewayTunnelsModelColumnInfo) realm.getSchema().getColumnInfo(GatewayTunnelsModel.class);
        long pkColumnIndex = columnInfo.mapIdIndex;
        GatewayTunnelsModel object = null;
        while (objects.hasNext()) {
            object = (GatewayTunnelsModel) objects.next();
            // An instance already in the cache is skipped, so the same object listed twice is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already stored in this Realm file only have their row index
                    // recorded.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId());
                } else {
                    // Example: objects A and B are different instances that both have mapId 1. A
                    // gets a new row; B finds that row and is reported as a duplicate.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the columns are filled, mirroring the single-object insert.
                cache.put(object, rowIndex);
                String realmGet$serial = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$serial();
                if (realmGet$serial != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serialIndex, rowIndex, realmGet$serial, false);
                }
                String realmGet$avgMosScore = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$avgMosScore();
                if (realmGet$avgMosScore != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avgMosScoreIndex, rowIndex, realmGet$avgMosScore, false);
                }
                // Required long written for every new row, including 0.
                Table.nativeSetLong(tableNativePtr, columnInfo.connectionUptimeIndex, rowIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$connectionUptime(), false);
                String realmGet$destinationIp = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$destinationIp();
                if (realmGet$destinationIp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.destinationIpIndex, rowIndex, realmGet$destinationIp, false);
                }
                String realmGet$lastDownReason = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$lastDownReason();
                if (realmGet$lastDownReason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastDownReasonIndex, rowIndex, realmGet$lastDownReason, false);
                }
                String realmGet$latency = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$latency();
                if (realmGet$latency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.latencyIndex, rowIndex, realmGet$latency, false);
                }
                String realmGet$linkId = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$linkId();
                if (realmGet$linkId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIdIndex, rowIndex, realmGet$linkId, false);
                }
                String realmGet$linkTag = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$linkTag();
                if (realmGet$linkTag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkTagIndex, rowIndex, realmGet$linkTag, false);
                }
                String realmGet$loss = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$loss();
                if (realmGet$loss != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lossIndex, rowIndex, realmGet$loss, false);
                }
                String realmGet$mapName = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapName();
                if (realmGet$mapName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mapNameIndex, rowIndex, realmGet$mapName, false);
                }
                String realmGet$name = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$sourceIp = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$sourceIp();
                if (realmGet$sourceIp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceIpIndex, rowIndex, realmGet$sourceIp, false);
                }
                String realmGet$status = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                String realmGet$uplinkPort = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$uplinkPort();
                if (realmGet$uplinkPort != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uplinkPortIndex, rowIndex, realmGet$uplinkPort, false);
                }
                String realmGet$vlanId = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$vlanId();
                if (realmGet$vlanId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vlanIdIndex, rowIndex, realmGet$vlanId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$updatedAt(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and every non-key column is
     * overwritten, so no duplicate-key error is raised. Returns the index of the created or reused
     * row.
     */
    public static long insertOrUpdate(Realm realm, GatewayTunnelsModel object, Map<RealmModel,Long> cache) {
        // Already stored in this Realm file: the index is returned without rewriting any column.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GatewayTunnelsModel.class);
        long tableNativePtr = table.getNativePtr();
        GatewayTunnelsModelColumnInfo columnInfo = (GatewayTunnelsModelColumnInfo) realm.getSchema().getColumnInfo(GatewayTunnelsModel.class);
        long pkColumnIndex = columnInfo.mapIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId());
        }
        // The row is created only when the key is missing; otherwise rowIndex already points at
        // the row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId());
        }
        // Records source object to row index, as in insert.
        cache.put(object, rowIndex);
        String realmGet$serial = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$serial();
        if (realmGet$serial != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serialIndex, rowIndex, realmGet$serial, false);
        } else {
            // Nulls are written explicitly so stale values are cleared: if row 42 holds name "a"
            // and the object's name is null, the column becomes null.
            Table.nativeSetNull(tableNativePtr, columnInfo.serialIndex, rowIndex, false);
        }
        String realmGet$avgMosScore = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$avgMosScore();
        if (realmGet$avgMosScore != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avgMosScoreIndex, rowIndex, realmGet$avgMosScore, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avgMosScoreIndex, rowIndex, false);
        }
        // Required long columns are overwritten unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.connectionUptimeIndex, rowIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$connectionUptime(), false);
        String realmGet$destinationIp = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$destinationIp();
        if (realmGet$destinationIp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destinationIpIndex, rowIndex, realmGet$destinationIp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.destinationIpIndex, rowIndex, false);
        }
        String realmGet$lastDownReason = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$lastDownReason();
        if (realmGet$lastDownReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastDownReasonIndex, rowIndex, realmGet$lastDownReason, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastDownReasonIndex, rowIndex, false);
        }
        String realmGet$latency = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$latency();
        if (realmGet$latency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latencyIndex, rowIndex, realmGet$latency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latencyIndex, rowIndex, false);
        }
        String realmGet$linkId = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$linkId();
        if (realmGet$linkId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIdIndex, rowIndex, realmGet$linkId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkIdIndex, rowIndex, false);
        }
        String realmGet$linkTag = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$linkTag();
        if (realmGet$linkTag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkTagIndex, rowIndex, realmGet$linkTag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkTagIndex, rowIndex, false);
        }
        String realmGet$loss = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$loss();
        if (realmGet$loss != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lossIndex, rowIndex, realmGet$loss, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lossIndex, rowIndex, false);
        }
        String realmGet$mapName = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapName();
        if (realmGet$mapName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mapNameIndex, rowIndex, realmGet$mapName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mapNameIndex, rowIndex, false);
        }
        String realmGet$name = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$sourceIp = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$sourceIp();
        if (realmGet$sourceIp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceIpIndex, rowIndex, realmGet$sourceIp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceIpIndex, rowIndex, false);
        }
        String realmGet$status = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$uplinkPort = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$uplinkPort();
        if (realmGet$uplinkPort != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uplinkPortIndex, rowIndex, realmGet$uplinkPort, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uplinkPortIndex, rowIndex, false);
        }
        String realmGet$vlanId = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$vlanId();
        if (realmGet$vlanId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vlanIdIndex, rowIndex, realmGet$vlanId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vlanIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$updatedAt(), false);
        // Returns the index of the row that now holds this object's values.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: each uncached object creates or reuses the row for its key and
     * has every non-key column overwritten. Two instances with the same key both write to one row,
     * and the later one's values remain.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GatewayTunnelsModel.class);
        long tableNativePtr = table.getNativePtr();
        GatewayTunnelsModelColumnInfo columnInfo = (GatewayTunnelsModelColumnInfo) realm.getSchema().getColumnInfo(GatewayTunnelsModel.class);
        long pkColumnIndex = columnInfo.mapIdIndex;
        GatewayTunnelsModel object = null;
        while (objects.hasNext()) {
            object = (GatewayTunnelsModel) objects.next();
            // Cached instances are skipped, so an object listed twice is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already stored in this Realm file just have their existing row index
                    // recorded.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Created only when no row has this key; an existing row is reused silently.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapId());
                }
                cache.put(object, rowIndex);
                String realmGet$serial = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$serial();
                if (realmGet$serial != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serialIndex, rowIndex, realmGet$serial, false);
                } else {
                    // Explicit null write, so an existing row can't keep an old value in this
                    // column.
                    Table.nativeSetNull(tableNativePtr, columnInfo.serialIndex, rowIndex, false);
                }
                String realmGet$avgMosScore = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$avgMosScore();
                if (realmGet$avgMosScore != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avgMosScoreIndex, rowIndex, realmGet$avgMosScore, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avgMosScoreIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.connectionUptimeIndex, rowIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$connectionUptime(), false);
                String realmGet$destinationIp = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$destinationIp();
                if (realmGet$destinationIp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.destinationIpIndex, rowIndex, realmGet$destinationIp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.destinationIpIndex, rowIndex, false);
                }
                String realmGet$lastDownReason = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$lastDownReason();
                if (realmGet$lastDownReason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastDownReasonIndex, rowIndex, realmGet$lastDownReason, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastDownReasonIndex, rowIndex, false);
                }
                String realmGet$latency = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$latency();
                if (realmGet$latency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.latencyIndex, rowIndex, realmGet$latency, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.latencyIndex, rowIndex, false);
                }
                String realmGet$linkId = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$linkId();
                if (realmGet$linkId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIdIndex, rowIndex, realmGet$linkId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkIdIndex, rowIndex, false);
                }
                String realmGet$linkTag = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$linkTag();
                if (realmGet$linkTag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkTagIndex, rowIndex, realmGet$linkTag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkTagIndex, rowIndex, false);
                }
                String realmGet$loss = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$loss();
                if (realmGet$loss != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lossIndex, rowIndex, realmGet$loss, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lossIndex, rowIndex, false);
                }
                String realmGet$mapName = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$mapName();
                if (realmGet$mapName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mapNameIndex, rowIndex, realmGet$mapName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mapNameIndex, rowIndex, false);
                }
                String realmGet$name = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$sourceIp = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$sourceIp();
                if (realmGet$sourceIp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceIpIndex, rowIndex, realmGet$sourceIp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sourceIpIndex, rowIndex, false);
                }
                String realmGet$status = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                String realmGet$uplinkPort = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$uplinkPort();
                if (realmGet$uplinkPort != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uplinkPortIndex, rowIndex, realmGet$uplinkPort, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uplinkPortIndex, rowIndex, false);
                }
                String realmGet$vlanId = ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$vlanId();
                if (realmGet$vlanId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vlanIdIndex, rowIndex, realmGet$vlanId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vlanIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, ((com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) object).realmGet$updatedAt(), false);
            }
        }
    }

    /**
     * Copies a managed object into an unmanaged GatewayTunnelsModel, reusing copies through a
     * depth-aware cache. Returns null for a null input or when currentDepth is past maxDepth.
     */
    public static GatewayTunnelsModel createDetachedCopy(GatewayTunnelsModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: currentDepth 2 and maxDepth 1 return null without touching the cache.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GatewayTunnelsModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GatewayTunnelsModel();
            // The cache entry records the depth at which this object was first copied.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object cached at depth 1 and met again at depth 1 or 2 returns the
                // cached copy unchanged.
                return (GatewayTunnelsModel)cachedObject.object;
            }
            // Met at a shallower depth than before: the same unmanaged object is refilled and its
            // recorded minimum depth lowered, so later encounters compare against the new value.
            unmanagedObject = (GatewayTunnelsModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface unmanagedCopy = (com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) unmanagedObject;
        com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface realmSource = (com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) realmObject;
        // Unlike copy and update, mapId is copied too, because the target is a fresh unmanaged
        // object, not a row that already carries its key.
        unmanagedCopy.realmSet$mapId(realmSource.realmGet$mapId());
        unmanagedCopy.realmSet$serial(realmSource.realmGet$serial());
        unmanagedCopy.realmSet$avgMosScore(realmSource.realmGet$avgMosScore());
        unmanagedCopy.realmSet$connectionUptime(realmSource.realmGet$connectionUptime());
        unmanagedCopy.realmSet$destinationIp(realmSource.realmGet$destinationIp());
        unmanagedCopy.realmSet$lastDownReason(realmSource.realmGet$lastDownReason());
        unmanagedCopy.realmSet$latency(realmSource.realmGet$latency());
        unmanagedCopy.realmSet$linkId(realmSource.realmGet$linkId());
        unmanagedCopy.realmSet$linkTag(realmSource.realmGet$linkTag());
        unmanagedCopy.realmSet$loss(realmSource.realmGet$loss());
        unmanagedCopy.realmSet$mapName(realmSource.realmGet$mapName());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$sourceIp(realmSource.realmGet$sourceIp());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$uplinkPort(realmSource.realmGet$uplinkPort());
        unmanagedCopy.realmSet$vlanId(realmSource.realmGet$vlanId());
        unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
        // Returns the unmanaged copy, which shares no state with the row it was read from.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with the values from newObject and
     * returns realmObject. The cache parameter is not read here.
     */
    static GatewayTunnelsModel update(Realm realm, GatewayTunnelsModel realmObject, GatewayTunnelsModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface realmObjectTarget = (com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) realmObject;
        com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface realmObjectSource = (com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxyInterface) newObject;
        // mapId is left out because the target's realmSet$mapId would throw; the target already
        // has this key, since copyOrUpdate found it by that key.
        realmObjectTarget.realmSet$serial(realmObjectSource.realmGet$serial());
        realmObjectTarget.realmSet$avgMosScore(realmObjectSource.realmGet$avgMosScore());
        // Primitive fields copy directly; a null String in the source clears the matching column.
        realmObjectTarget.realmSet$connectionUptime(realmObjectSource.realmGet$connectionUptime());
        realmObjectTarget.realmSet$destinationIp(realmObjectSource.realmGet$destinationIp());
        realmObjectTarget.realmSet$lastDownReason(realmObjectSource.realmGet$lastDownReason());
        realmObjectTarget.realmSet$latency(realmObjectSource.realmGet$latency());
        realmObjectTarget.realmSet$linkId(realmObjectSource.realmGet$linkId());
        realmObjectTarget.realmSet$linkTag(realmObjectSource.realmGet$linkTag());
        realmObjectTarget.realmSet$loss(realmObjectSource.realmGet$loss());
        realmObjectTarget.realmSet$mapName(realmObjectSource.realmGet$mapName());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$sourceIp(realmObjectSource.realmGet$sourceIp());
        realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());
        realmObjectTarget.realmSet$uplinkPort(realmObjectSource.realmGet$uplinkPort());
        realmObjectTarget.realmSet$vlanId(realmObjectSource.realmGet$vlanId());
        realmObjectTarget.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted object or closed Realm yields a fixed text instead of reading columns that
        // can't be accessed.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: GatewayTunnelsModel = proxy[{mapId:7},{serial:null},...,{updatedAt:0}],
        // with each property in braces and separated by commas.
        StringBuilder stringBuilder = new StringBuilder("GatewayTunnelsModel = proxy[");
        stringBuilder.append("{mapId:");
        stringBuilder.append(realmGet$mapId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serial:");
        // Each String getter runs twice when its value isn't null, once for the test and once for
        // the append, and a null prints as the word null.
        stringBuilder.append(realmGet$serial() != null ? realmGet$serial() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avgMosScore:");
        stringBuilder.append(realmGet$avgMosScore() != null ? realmGet$avgMosScore() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connectionUptime:");
        // Primitive columns are appended directly, since they can't be null.
        stringBuilder.append(realmGet$connectionUptime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destinationIp:");
        stringBuilder.append(realmGet$destinationIp() != null ? realmGet$destinationIp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastDownReason:");
        stringBuilder.append(realmGet$lastDownReason() != null ? realmGet$lastDownReason() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latency:");
        stringBuilder.append(realmGet$latency() != null ? realmGet$latency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkId:");
        stringBuilder.append(realmGet$linkId() != null ? realmGet$linkId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkTag:");
        stringBuilder.append(realmGet$linkTag() != null ? realmGet$linkTag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loss:");
        stringBuilder.append(realmGet$loss() != null ? realmGet$loss() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mapName:");
        stringBuilder.append(realmGet$mapName() != null ? realmGet$mapName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceIp:");
        stringBuilder.append(realmGet$sourceIp() != null ? realmGet$sourceIp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uplinkPort:");
        stringBuilder.append(realmGet$uplinkPort() != null ? realmGet$uplinkPort() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vlanId:");
        stringBuilder.append(realmGet$vlanId() != null ? realmGet$vlanId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the Realm and row binding to the static helpers, which use it to detect objects
        // already managed by a Realm.
        return proxyState;
    }

    /**
     * Combines the Realm file path, table name and row index, the same three values equals
     * compares, so proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: index 5 gives 5, and index 2^32 gives 1 because the
        // upper half is XORed into the lower half.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the Realm file path, table name and row index; field
     * values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain GatewayTunnelsModel never equals a proxy, even
        // with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy aGatewayTunnelsModel = (com_valrorio_arubacentral_android_realmobjects_gateway_GatewayTunnelsModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGatewayTunnelsModel.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal, one null and one non-null
        // do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String objectTableName = proxyState.getRow$realm().getTable().getName();
        String otherObjectTableName = aGatewayTunnelsModel.proxyState.getRow$realm().getTable().getName();
        if (objectTableName != null ? !objectTableName.equals(otherObjectTableName) : otherObjectTableName != null) return false;

        // Same file and table: the row index decides.
        if (proxyState.getRow$realm().getIndex() != aGatewayTunnelsModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the bare model name used for the table in this file's schema and column-info
     * lookups.
     */
    public static String getSimpleClassName() {
        return "GatewayTunnelsModel";
    }

    /**
     * Exposes the same internal class name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GatewayTunnelsModel";
    }
}
