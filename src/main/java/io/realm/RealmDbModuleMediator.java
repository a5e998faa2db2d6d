/*
 * Routes Realm's per-class persistence work for the twenty-six model classes in MODEL_CLASSES to
 * the matching proxy classes, and does part of that work inline. Every override tests the incoming
 * Class against the model classes one after another. On a match it either calls a static method of
 * that class's proxy or reads and writes rows directly, as for Extras, User and LocalData in
 * copyOrUpdate and createDetachedCopy and for seven classes in the bulk insertOrUpdate. Nested
 * calls share the caller's identity cache, so each source object is copied or written once and
 * cycles of links end. A class outside the set reaches getMissingProxyClassException.
 */
package io.realm;

import com.lorrovia.bpc.repository.repoModels.Channels;
import com.lorrovia.bpc.repository.repoModels.ChannelsProtocolDns;
import com.lorrovia.bpc.repository.repoModels.City;
import com.lorrovia.bpc.repository.repoModels.CityProtocolDns;
import com.lorrovia.bpc.repository.repoModels.Country;
import com.lorrovia.bpc.repository.repoModels.CountryProtocolDns;
import com.lorrovia.bpc.repository.repoModels.CustomAttributes;
import com.lorrovia.bpc.repository.repoModels.DataCenter;
import com.lorrovia.bpc.repository.repoModels.DefaultAccount;
import com.lorrovia.bpc.repository.repoModels.Dns;
import com.lorrovia.bpc.repository.repoModels.Extras;
import com.lorrovia.bpc.repository.repoModels.Feature;
import com.lorrovia.bpc.repository.repoModels.Group;
import com.lorrovia.bpc.repository.repoModels.LocalData;
import com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute;
import com.lorrovia.bpc.repository.repoModels.OvpnConfiguration;
import com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol;
import com.lorrovia.bpc.repository.repoModels.Packages;
import com.lorrovia.bpc.repository.repoModels.Protocol;
import com.lorrovia.bpc.repository.repoModels.Purpose;
import com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns;
import com.lorrovia.bpc.repository.repoModels.Reseller;
import com.lorrovia.bpc.repository.repoModels.SmartConnect;
import com.lorrovia.bpc.repository.repoModels.SmartConnectProtocolDns;
import com.lorrovia.bpc.repository.repoModels.Timestamp;
import com.lorrovia.bpc.repository.repoModels.User;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Subclass of RealmProxyMediator, the type through which Realm asks for schema info, column
 * indexes, managed copies, unmanaged copies and bulk writes. Each override repeats the same chain
 * of class tests. A new model class therefore needs a branch in every method plus entries in
 * MODEL_CLASSES and getExpectedObjectSchemaInfoMap. Missing any one of these leaves that one
 * method throwing for the class while the others accept it, which only shows up when that
 * particular path runs.
 */
@RealmModule
class RealmDbModuleMediator extends RealmProxyMediator {

    /**
     * The model classes this mediator handles. getModelClasses returns this same object, so every
     * caller shares one instance. The classes tested in the branch chains below and the keys of
     * getExpectedObjectSchemaInfoMap are the same twenty-six, and they must stay in step with this
     * set.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The constructor argument only sizes the backing table; it does not cap the set. HashSet
        // keeps no insertion order, so iteration over MODEL_CLASSES does not follow the order of
        // the add calls and nothing should depend on that order.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(26);
        modelClasses.add(Purpose.class);
        modelClasses.add(ChannelsProtocolDns.class);
        modelClasses.add(Packages.class);
        modelClasses.add(Country.class);
        modelClasses.add(Extras.class);
        modelClasses.add(DefaultAccount.class);
        modelClasses.add(Channels.class);
        modelClasses.add(Reseller.class);
        modelClasses.add(OvpnConfigurationProtocol.class);
        modelClasses.add(Dns.class);
        modelClasses.add(Group.class);
        modelClasses.add(PurposeProtocolDns.class);
        modelClasses.add(OvpnConfiguration.class);
        modelClasses.add(Timestamp.class);
        modelClasses.add(CustomAttributes.class);
        modelClasses.add(User.class);
        modelClasses.add(City.class);
        modelClasses.add(CountryProtocolDns.class);
        modelClasses.add(Feature.class);
        modelClasses.add(SmartConnect.class);
        modelClasses.add(SmartConnectProtocolDns.class);
        modelClasses.add(MasterCustomAttribute.class);
        modelClasses.add(Protocol.class);
        modelClasses.add(CityProtocolDns.class);
        modelClasses.add(LocalData.class);
        modelClasses.add(DataCenter.class);
        // Wrapping in an unmodifiable view makes add or remove through MODEL_CLASSES throw
        // UnsupportedOperationException. The writable local reference goes out of scope when this
        // static block ends, so no writable path to the backing set remains after class
        // initialisation.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Holds no instance state: everything the methods use arrives as arguments or lives in static
     * fields, so separate instances behave identically and can be used interchangeably.
     */
    public RealmDbModuleMediator() {}

    /**
     * Returns a managed copy of obj inside realm. When update is true, a class with a primary key
     * may overwrite a matching existing row instead of inserting. cache maps each source object
     * already handled in this call tree to its managed proxy, so shared and cyclic references
     * resolve to one row. flags reach OsObjectBuilder to tune how values are written. Most classes
     * delegate to their proxy's static copyOrUpdate, while Extras, User and LocalData are copied
     * inline below.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed object is an instance of a proxy subclass, so its superclass is the model
        // class; an unmanaged object is the model class itself. Example: a PurposeRealmProxy
        // instance yields Purpose.class, and new Purpose() yields Purpose.class as well, so both
        // take the same branch.
        Class<E> clazz = (Class<E>) (obj instanceof RealmObjectProxy ? obj.getClass().getSuperclass() : obj.getClass());

        // Matching uses Class.equals, not instanceof, so only the exact model classes match. An
        // object whose class is a further subclass of a model class falls through every test to
        // the exception at the end of the chain.
        if (clazz.equals(Purpose.class)) {
            RealmSchema schema = realm.getSchema();
            // The schema's ColumnInfo is cast to the proxy's own ColumnInfo subclass so the proxy
            // can read its column index fields by name. Every delegating branch below follows this
            // same pattern with its own class and ColumnInfo type.
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.PurposeColumnInfo) schema.getColumnInfo(Purpose.class), (Purpose) obj, update, cache, flags));
        } else if (clazz.equals(ChannelsProtocolDns.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_ChannelsProtocolDnsRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_ChannelsProtocolDnsRealmProxy.ChannelsProtocolDnsColumnInfo) schema.getColumnInfo(ChannelsProtocolDns.class), (ChannelsProtocolDns) obj, update, cache, flags));
        } else if (clazz.equals(Packages.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.PackagesColumnInfo) schema.getColumnInfo(Packages.class), (Packages) obj, update, cache, flags));
        } else if (clazz.equals(Country.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.CountryColumnInfo) schema.getColumnInfo(Country.class), (Country) obj, update, cache, flags));
        } else if (clazz.equals(Extras.class)) {
            RealmSchema schema = realm.getSchema();
            // Column indexes for Extras, read once and used both for the primary-key lookup and
            // for every field written in this branch.
            com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy.ExtrasColumnInfo columnInfo = (com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy.ExtrasColumnInfo) schema.getColumnInfo(Extras.class);
            Extras extras = (Extras) obj;
            // Objects already managed by this Realm are returned as they are
            if (extras instanceof RealmObjectProxy) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) extras;
                // Only proxies attached to some Realm are inspected. The thread test comes before
                // the path test, so an object owned by a Realm on another thread is rejected with
                // an IllegalArgumentException even when it lives in the same file.
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Same thread and same file means the object already lives in this Realm, so
                    // it is returned as is without copying. An object from a different file on
                    // this thread falls through and is copied like an unmanaged one.
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return clazz.cast(extras);
                    }
                }
            }
            // The thread-local context that a proxy constructor reads to learn its Realm, row and
            // column info. It must be set just before each new proxy is constructed and cleared
            // straight after, or the next proxy built on this thread could bind to the wrong row.
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            // A hit means this source object was already copied earlier in the same call tree, so
            // the existing proxy is reused and no second row is written.
            RealmObjectProxy cachedObject = cache.get(extras);
            if (cachedObject != null) {
                extras = (Extras) cachedObject;
            } else {
                Extras realmObject = null;
                // canUpdate starts from the caller's flag and drops to false when no row with this
                // id exists, which turns the requested update into an insert.
                boolean canUpdate = update;
                if (canUpdate) {
                    Table table = schema.getTable(Extras.class);
                    // Finds the first row whose id column equals this object's id, or -1 when none
                    // does. Example: id 5 with no such row returns -1, canUpdate becomes false,
                    // and the insert path below runs instead.
                    long rowIndex = table.findFirstLong(columnInfo.idIndex, extras.realmGet$id());
                    if (rowIndex == -1L) {
                        canUpdate = false;
                    } else {
                        // The try/finally clears the thread-local context even when binding or
                        // constructing the proxy throws, so a failure here cannot leave stale row
                        // data behind for a later proxy built on this thread.
                        try {
                            UncheckedRow row = table.getUncheckedRow(rowIndex);
                            objectContext.set(realm, row, columnInfo, false, Collections.<String>emptyList());
                            com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy proxy = new com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy();
                            realmObject = proxy;
                            // The cache entry is made before the fields are written, so any later
                            // lookup of the same source object during this call returns this proxy
                            // rather than starting a second copy.
                            cache.put(extras, proxy);
                        } finally {
                            objectContext.clear();
                        }
                    }
                }
                if (canUpdate) {
                    Table table = schema.getTable(Extras.class);
                    // Update path: every column, including the unchanged id, is queued on a
                    // builder for the matched table and written onto the existing row in one
                    // updateExistingObject call. The proxy bound above already points at that row,
                    // so it is what the caller receives.
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                    builder.addInteger(columnInfo.idIndex, extras.realmGet$id());
                    builder.addString(columnInfo.apiUrlJsonIndex, extras.realmGet$apiUrlJson());
                    builder.addString(columnInfo.successfulUrlIndex, extras.realmGet$successfulUrl());
                    builder.addBoolean(columnInfo.activeIndex, extras.realmGet$active());
                    builder.updateExistingObject();
                    extras = realmObject;
                } else {
                    RealmObjectProxy cachedCopy = cache.get(extras);
                    if (cachedCopy != null) {
                        extras = (Extras) cachedCopy;
                    } else {
                        // Insert path: all four columns are queued first, and createNewObject
                        // writes them into one new row and returns it, so the row never exists
                        // holding only some of its values.
                        Table table = schema.getTable(Extras.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                        builder.addInteger(columnInfo.idIndex, extras.realmGet$id());
                        builder.addString(columnInfo.apiUrlJsonIndex, extras.realmGet$apiUrlJson());
                        builder.addString(columnInfo.successfulUrlIndex, extras.realmGet$successfulUrl());
                        builder.addBoolean(columnInfo.activeIndex, extras.realmGet$active());
                        UncheckedRow row = builder.createNewObject();
                        // The proxy is bound to the new row through the same thread-local context,
                        // with default values refused and no fields excluded, and the context is
                        // cleared once the constructor has read it.
                        BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
                        copyContext.set(realm, row, realm.getSchema().getColumnInfo(Extras.class), false, Collections.<String>emptyList());
                        com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy proxy = new com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy();
                        copyContext.clear();
                        // Keyed by the source object, so a later reference to the same unmanaged
                        // Extras within this copy resolves to this row instead of producing
                        // another.
                        cache.put(extras, proxy);
                        extras = proxy;
                    }
                }
            }
            // The result is one of four things: the input itself when already managed in this
            // file, a cached proxy, the proxy over an updated row, or the proxy over a newly
            // created row.
            return clazz.cast(extras);
        } else if (clazz.equals(DefaultAccount.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.DefaultAccountColumnInfo) schema.getColumnInfo(DefaultAccount.class), (DefaultAccount) obj, update, cache, flags));
        } else if (clazz.equals(Channels.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.ChannelsColumnInfo) schema.getColumnInfo(Channels.class), (Channels) obj, update, cache, flags));
        } else if (clazz.equals(Reseller.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.ResellerColumnInfo) schema.getColumnInfo(Reseller.class), (Reseller) obj, update, cache, flags));
        } else if (clazz.equals(OvpnConfigurationProtocol.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_OvpnConfigurationProtocolRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_OvpnConfigurationProtocolRealmProxy.OvpnConfigurationProtocolColumnInfo) schema.getColumnInfo(OvpnConfigurationProtocol.class), (OvpnConfigurationProtocol) obj, update, cache, flags));
        } else if (clazz.equals(Dns.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.DnsColumnInfo) schema.getColumnInfo(Dns.class), (Dns) obj, update, cache, flags));
        } else if (clazz.equals(Group.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.GroupColumnInfo) schema.getColumnInfo(Group.class), (Group) obj, update, cache, flags));
        } else if (clazz.equals(PurposeProtocolDns.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy.PurposeProtocolDnsColumnInfo) schema.getColumnInfo(PurposeProtocolDns.class), (PurposeProtocolDns) obj, update, cache, flags));
        } else if (clazz.equals(OvpnConfiguration.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.OvpnConfigurationColumnInfo) schema.getColumnInfo(OvpnConfiguration.class), (OvpnConfiguration) obj, update, cache, flags));
        } else if (clazz.equals(Timestamp.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.TimestampColumnInfo) schema.getColumnInfo(Timestamp.class), (Timestamp) obj, update, cache, flags));
        } else if (clazz.equals(CustomAttributes.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.CustomAttributesColumnInfo) schema.getColumnInfo(CustomAttributes.class), (CustomAttributes) obj, update, cache, flags));
        } else if (clazz.equals(User.class)) {
            RealmSchema schema = realm.getSchema();
            // Column indexes for User. This branch does not search for an existing row, so a User
            // that is neither managed in this file nor already cached gets a new row, and
            // packageId is the only column written.
            com_lorrovia_bpc_repository_repoModels_UserRealmProxy.UserColumnInfo columnInfo = (com_lorrovia_bpc_repository_repoModels_UserRealmProxy.UserColumnInfo) schema.getColumnInfo(User.class);
            User user = (User) obj;
            // Objects already managed by this Realm are returned as they are
            if (user instanceof RealmObjectProxy) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) user;
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return clazz.cast(user);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedObject = cache.get(user);
            if (cachedObject != null) {
                user = (User) cachedObject;
            } else {
                RealmObjectProxy cachedCopy = cache.get(user);
                if (cachedCopy != null) {
                    user = (User) cachedCopy;
                } else {
                    Table table = schema.getTable(User.class);
                    // Only the packageId column is queued before creation; the builder writes it
                    // in the same step that creates the row.
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                    builder.addInteger(columnInfo.packageIdIndex, user.realmGet$packageId());
                    UncheckedRow row = builder.createNewObject();
                    BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
                    copyContext.set(realm, row, realm.getSchema().getColumnInfo(User.class), false, Collections.<String>emptyList());
                    com_lorrovia_bpc_repository_repoModels_UserRealmProxy proxy = new com_lorrovia_bpc_repository_repoModels_UserRealmProxy();
                    copyContext.clear();
                    // Cached before returning, so a repeated reference to this User elsewhere in
                    // the same copy reuses this row rather than creating another one.
                    cache.put(user, proxy);
                    user = proxy;
                }
            }
            return clazz.cast(user);
        } else if (clazz.equals(City.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_CityRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_CityRealmProxy.CityColumnInfo) schema.getColumnInfo(City.class), (City) obj, update, cache, flags));
        } else if (clazz.equals(CountryProtocolDns.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_CountryProtocolDnsRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_CountryProtocolDnsRealmProxy.CountryProtocolDnsColumnInfo) schema.getColumnInfo(CountryProtocolDns.class), (CountryProtocolDns) obj, update, cache, flags));
        } else if (clazz.equals(Feature.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.FeatureColumnInfo) schema.getColumnInfo(Feature.class), (Feature) obj, update, cache, flags));
        } else if (clazz.equals(SmartConnect.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.SmartConnectColumnInfo) schema.getColumnInfo(SmartConnect.class), (SmartConnect) obj, update, cache, flags));
        } else if (clazz.equals(SmartConnectProtocolDns.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_SmartConnectProtocolDnsRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_SmartConnectProtocolDnsRealmProxy.SmartConnectProtocolDnsColumnInfo) schema.getColumnInfo(SmartConnectProtocolDns.class), (SmartConnectProtocolDns) obj, update, cache, flags));
        } else if (clazz.equals(MasterCustomAttribute.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.MasterCustomAttributeColumnInfo) schema.getColumnInfo(MasterCustomAttribute.class), (MasterCustomAttribute) obj, update, cache, flags));
        } else if (clazz.equals(Protocol.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.ProtocolColumnInfo) schema.getColumnInfo(Protocol.class), (Protocol) obj, update, cache, flags));
        } else if (clazz.equals(CityProtocolDns.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_CityProtocolDnsRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_CityProtocolDnsRealmProxy.CityProtocolDnsColumnInfo) schema.getColumnInfo(CityProtocolDns.class), (CityProtocolDns) obj, update, cache, flags));
        } else if (clazz.equals(LocalData.class)) {
            RealmSchema schema = realm.getSchema();
            // Column indexes for LocalData. As with User, no primary-key lookup happens here; a
            // LocalData not already managed or cached gets a new row, and its linked objects and
            // lists are copied afterwards through the proxy.
            com_lorrovia_bpc_repository_repoModels_LocalDataRealmProxy.LocalDataColumnInfo columnInfo = (com_lorrovia_bpc_repository_repoModels_LocalDataRealmProxy.LocalDataColumnInfo) schema.getColumnInfo(LocalData.class);
            LocalData data = (LocalData) obj;
            // Objects already managed by this Realm are returned as they are
            if (data instanceof RealmObjectProxy) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) data;
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                    BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return clazz.cast(data);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedObject = cache.get(data);
            if (cachedObject != null) {
                data = (LocalData) cachedObject;
            } else {
                RealmObjectProxy cachedCopy = cache.get(data);
                if (cachedCopy != null) {
                    data = (LocalData) cachedCopy;
                } else {
                    Table table = schema.getTable(LocalData.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                    // The two scalar columns, code and active, go into the row at creation; every
                    // link and list is filled in afterwards through the proxy's accessors.
                    builder.addInteger(columnInfo.codeIndex, data.realmGet$code());
                    builder.addBoolean(columnInfo.activeIndex, data.realmGet$active());
                    UncheckedRow row = builder.createNewObject();
                    BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
                    copyContext.set(realm, row, realm.getSchema().getColumnInfo(LocalData.class), false, Collections.<String>emptyList());
                    com_lorrovia_bpc_repository_repoModels_LocalDataRealmProxy proxy = new com_lorrovia_bpc_repository_repoModels_LocalDataRealmProxy();
                    copyContext.clear();
                    // The cache entry is made before any linked object is copied. If a linked
                    // object leads back to this LocalData, the nested copy finds this proxy in the
                    // cache and the recursion stops instead of looping.
                    cache.put(data, proxy);

                    // A null source list leaves the managed list untouched; otherwise the managed
                    // list is cleared and refilled in source order. Example: source [A, B] with A
                    // already cached gives [cached proxy of A, new copy of B].
                    RealmList<Country> countriesList = data.realmGet$countries();
                    if (countriesList != null) {
                        RealmList<Country> countriesCopy = proxy.realmGet$countries();
                        // Clearing first makes the managed list mirror the source exactly rather
                        // than appending to whatever the list already held.
                        countriesCopy.clear();
                        for (int index = 0; index < countriesList.size(); index++) {
                            Country countriesItem = countriesList.get(index);
                            Country cachedItem = (Country) cache.get(countriesItem);
                            if (cachedItem != null) {
                                countriesCopy.add(cachedItem);
                            } else {
                                // Nested copies reuse realm, update, cache and flags. A Country
                                // with a primary key may therefore overwrite its existing row when
                                // update is true, and a Country reached twice through this graph
                                // is copied only once.
                                countriesCopy.add(com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.CountryColumnInfo) realm.getSchema().getColumnInfo(Country.class), countriesItem, update, cache, flags));
                            }
                        }
                    }
                    // To-one link: a null reseller writes a null link explicitly, while a non-null
                    // one is taken from the cache or copied with the same arguments before being
                    // set.
                    Reseller reseller = data.realmGet$reseller();
                    if (reseller == null) {
                        proxy.realmSet$reseller(null);
                    } else {
                        Reseller cachedReseller = (Reseller) cache.get(reseller);
                        if (cachedReseller != null) {
                            proxy.realmSet$reseller(cachedReseller);
                        } else {
                            proxy.realmSet$reseller(com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.ResellerColumnInfo) realm.getSchema().getColumnInfo(Reseller.class), reseller, update, cache, flags));
                        }
                    }
                    // The remaining lists follow the countries pattern: a null source keeps the
                    // managed list as it is, otherwise the list is cleared and cached or freshly
                    // copied items are appended in source order.
                    RealmList<Dns> dnsList = data.realmGet$dns();
                    if (dnsList != null) {
                        RealmList<Dns> dnsCopy = proxy.realmGet$dns();
                        dnsCopy.clear();
                        for (int index = 0; index < dnsList.size(); index++) {
                            Dns dnsItem = dnsList.get(index);
                            Dns cachedItem = (Dns) cache.get(dnsItem);
                            if (cachedItem != null) {
                                dnsCopy.add(cachedItem);
                            } else {
                                dnsCopy.add(com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.DnsColumnInfo) realm.getSchema().getColumnInfo(Dns.class), dnsItem, update, cache, flags));
                            }
                        }
                    }
                    RealmList<Group> groupsList = data.realmGet$groups();
                    if (groupsList != null) {
                        RealmList<Group> groupsCopy = proxy.realmGet$groups();
                        groupsCopy.clear();
                        for (int index = 0; index < groupsList.size(); index++) {
                            Group groupsItem = groupsList.get(index);
                            Group cachedItem = (Group) cache.get(groupsItem);
                            if (cachedItem != null) {
                                groupsCopy.add(cachedItem);
                            } else {
                                groupsCopy.add(com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.GroupColumnInfo) realm.getSchema().getColumnInfo(Group.class), groupsItem, update, cache, flags));
                            }
                        }
                    }
                    RealmList<City> citiesList = data.realmGet$cities();
                    if (citiesList != null) {
                        RealmList<City> citiesCopy = proxy.realmGet$cities();
                        citiesCopy.clear();
                        for (int index = 0; index < citiesList.size(); index++) {
                            City citiesItem = citiesList.get(index);
                            City cachedItem = (City) cache.get(citiesItem);
                            if (cachedItem != null) {
                                citiesCopy.add(cachedItem);
                            } else {
                                citiesCopy.add(com_lorrovia_bpc_repository_repoModels_CityRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_CityRealmProxy.CityColumnInfo) realm.getSchema().getColumnInfo(City.class), citiesItem, update, cache, flags));
                            }
                        }
                    }
                    // Packages objects hold countries, cities and protocols lists of their own, so
                    // a Country reached both here and through the countries list above resolves
                    // through the shared cache to a single row.
                    RealmList<Packages> packagesList = data.realmGet$packages();
                    if (packagesList != null) {
                        RealmList<Packages> packagesCopy = proxy.realmGet$packages();
                        packagesCopy.clear();
                        for (int index = 0; index < packagesList.size(); index++) {
                            Packages packagesItem = packagesList.get(index);
                            Packages cachedItem = (Packages) cache.get(packagesItem);
                            if (cachedItem != null) {
                                packagesCopy.add(cachedItem);
                            } else {
                                packagesCopy.add(com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.PackagesColumnInfo) realm.getSchema().getColumnInfo(Packages.class), packagesItem, update, cache, flags));
                            }
                        }
                    }
                    // Each DefaultAccount item is resolved through the cache first, so the same
                    // account object listed twice appears twice in the managed list but is copied
                    // once.
                    RealmList<DefaultAccount> defaultAccountList = data.realmGet$defaultAccount();
                    if (defaultAccountList != null) {
                        RealmList<DefaultAccount> defaultAccountCopy = proxy.realmGet$defaultAccount();
                        defaultAccountCopy.clear();
                        for (int index = 0; index < defaultAccountList.size(); index++) {
                            DefaultAccount defaultAccountItem = defaultAccountList.get(index);
                            DefaultAccount cachedItem = (DefaultAccount) cache.get(defaultAccountItem);
                            if (cachedItem != null) {
                                defaultAccountCopy.add(cachedItem);
                            } else {
                                defaultAccountCopy.add(com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.DefaultAccountColumnInfo) realm.getSchema().getColumnInfo(DefaultAccount.class), defaultAccountItem, update, cache, flags));
                            }
                        }
                    }
                    // dataCenters list, same pattern; the order of items in the managed list
                    // matches the source list index by index.
                    RealmList<DataCenter> dataCentersList = data.realmGet$dataCenters();
                    if (dataCentersList != null) {
                        RealmList<DataCenter> dataCentersCopy = proxy.realmGet$dataCenters();
                        dataCentersCopy.clear();
                        for (int index = 0; index < dataCentersList.size(); index++) {
                            DataCenter dataCentersItem = dataCentersList.get(index);
                            DataCenter cachedItem = (DataCenter) cache.get(dataCentersItem);
                            if (cachedItem != null) {
                                dataCentersCopy.add(cachedItem);
                            } else {
                                dataCentersCopy.add(com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.DataCenterColumnInfo) realm.getSchema().getColumnInfo(DataCenter.class), dataCentersItem, update, cache, flags));
                            }
                        }
                    }
                    RealmList<Channels> channelsList = data.realmGet$channels();
                    if (channelsList != null) {
                        RealmList<Channels> channelsCopy = proxy.realmGet$channels();
                        channelsCopy.clear();
                        for (int index = 0; index < channelsList.size(); index++) {
                            Channels channelsItem = channelsList.get(index);
                            Channels cachedItem = (Channels) cache.get(channelsItem);
                            if (cachedItem != null) {
                                channelsCopy.add(cachedItem);
                            } else {
                                channelsCopy.add(com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.ChannelsColumnInfo) realm.getSchema().getColumnInfo(Channels.class), channelsItem, update, cache, flags));
                            }
                        }
                    }
                    RealmList<SmartConnect> smartConnectList = data.realmGet$smartConnect();
                    if (smartConnectList != null) {
                        RealmList<SmartConnect> smartConnectCopy = proxy.realmGet$smartConnect();
                        smartConnectCopy.clear();
                        for (int index = 0; index < smartConnectList.size(); index++) {
                            SmartConnect smartConnectItem = smartConnectList.get(index);
                            SmartConnect cachedItem = (SmartConnect) cache.get(smartConnectItem);
                            if (cachedItem != null) {
                                smartConnectCopy.add(cachedItem);
                            } else {
                                smartConnectCopy.add(com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.SmartConnectColumnInfo) realm.getSchema().getColumnInfo(SmartConnect.class), smartConnectItem, update, cache, flags));
                            }
                        }
                    }
                    // Purpose objects link countries and protocols as well; the shared cache keeps
                    // those nested links pointing at rows already created while copying this
                    // LocalData.
                    RealmList<Purpose> purposesList = data.realmGet$purposes();
                    if (purposesList != null) {
                        RealmList<Purpose> purposesCopy = proxy.realmGet$purposes();
                        purposesCopy.clear();
                        for (int index = 0; index < purposesList.size(); index++) {
                            Purpose purposesItem = purposesList.get(index);
                            Purpose cachedItem = (Purpose) cache.get(purposesItem);
                            if (cachedItem != null) {
                                purposesCopy.add(cachedItem);
                            } else {
                                purposesCopy.add(com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.PurposeColumnInfo) realm.getSchema().getColumnInfo(Purpose.class), purposesItem, update, cache, flags));
                            }
                        }
                    }
                    RealmList<OvpnConfiguration> ovpnConfigurationList = data.realmGet$ovpnConfiguration();
                    if (ovpnConfigurationList != null) {
                        RealmList<OvpnConfiguration> ovpnConfigurationCopy = proxy.realmGet$ovpnConfiguration();
                        ovpnConfigurationCopy.clear();
                        for (int index = 0; index < ovpnConfigurationList.size(); index++) {
                            OvpnConfiguration ovpnConfigurationItem = ovpnConfigurationList.get(index);
                            OvpnConfiguration cachedItem = (OvpnConfiguration) cache.get(ovpnConfigurationItem);
                            if (cachedItem != null) {
                                ovpnConfigurationCopy.add(cachedItem);
                            } else {
                                ovpnConfigurationCopy.add(com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.OvpnConfigurationColumnInfo) realm.getSchema().getColumnInfo(OvpnConfiguration.class), ovpnConfigurationItem, update, cache, flags));
                            }
                        }
                    }
                    RealmList<Protocol> protocolsList = data.realmGet$protocols();
                    if (protocolsList != null) {
                        RealmList<Protocol> protocolsCopy = proxy.realmGet$protocols();
                        protocolsCopy.clear();
                        for (int index = 0; index < protocolsList.size(); index++) {
                            Protocol protocolsItem = protocolsList.get(index);
                            Protocol cachedItem = (Protocol) cache.get(protocolsItem);
                            if (cachedItem != null) {
                                protocolsCopy.add(cachedItem);
                            } else {
                                protocolsCopy.add(com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.ProtocolColumnInfo) realm.getSchema().getColumnInfo(Protocol.class), protocolsItem, update, cache, flags));
                            }
                        }
                    }
                    // The elements here are MasterCustomAttribute objects, copied through that
                    // class's proxy, even though the accessor is named customAttributes; the
                    // CustomAttributes class is a different model.
                    RealmList<MasterCustomAttribute> customAttributesList = data.realmGet$customAttributes();
                    if (customAttributesList != null) {
                        RealmList<MasterCustomAttribute> customAttributesCopy = proxy.realmGet$customAttributes();
                        customAttributesCopy.clear();
                        for (int index = 0; index < customAttributesList.size(); index++) {
                            MasterCustomAttribute customAttributesItem = customAttributesList.get(index);
                            MasterCustomAttribute cachedItem = (MasterCustomAttribute) cache.get(customAttributesItem);
                            if (cachedItem != null) {
                                customAttributesCopy.add(cachedItem);
                            } else {
                                customAttributesCopy.add(com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.MasterCustomAttributeColumnInfo) realm.getSchema().getColumnInfo(MasterCustomAttribute.class), customAttributesItem, update, cache, flags));
                            }
                        }
                    }
                    RealmList<Feature> featuresList = data.realmGet$features();
                    if (featuresList != null) {
                        RealmList<Feature> featuresCopy = proxy.realmGet$features();
                        featuresCopy.clear();
                        for (int index = 0; index < featuresList.size(); index++) {
                            Feature featuresItem = featuresList.get(index);
                            Feature cachedItem = (Feature) cache.get(featuresItem);
                            if (cachedItem != null) {
                                featuresCopy.add(cachedItem);
                            } else {
                                featuresCopy.add(com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.FeatureColumnInfo) realm.getSchema().getColumnInfo(Feature.class), featuresItem, update, cache, flags));
                            }
                        }
                    }
                    // To-one timestamp link, handled like reseller: null is written as a null
                    // link, otherwise the cached or newly copied Timestamp is set.
                    Timestamp timestamp = data.realmGet$timestamp();
                    if (timestamp == null) {
                        proxy.realmSet$timestamp(null);
                    } else {
                        Timestamp cachedTimestamp = (Timestamp) cache.get(timestamp);
                        if (cachedTimestamp != null) {
                            proxy.realmSet$timestamp(cachedTimestamp);
                        } else {
                            proxy.realmSet$timestamp(com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.TimestampColumnInfo) realm.getSchema().getColumnInfo(Timestamp.class), timestamp, update, cache, flags));
                        }
                    }
                    // The proxy is returned only after every link and list is set, so callers
                    // receive a fully populated managed object.
                    data = proxy;
                }
            }
            return clazz.cast(data);
        } else if (clazz.equals(DataCenter.class)) {
            RealmSchema schema = realm.getSchema();
            return clazz.cast(com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.copyOrUpdate(realm, (com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.DataCenterColumnInfo) schema.getColumnInfo(DataCenter.class), (DataCenter) obj, update, cache, flags));
        } else {
            // Reached for any class outside MODEL_CLASSES.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the column-index table for one model class from the native schema info by delegating
     * to that class's proxy. The ColumnInfo subclasses returned here are the same types that
     * copyOrUpdate and insertOrUpdate cast the results of schema.getColumnInfo to.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // A null class fails here with a NullPointerException carrying this message, before any
        // branch is tested.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
        if (clazz.equals(Purpose.class)) {
            return com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChannelsProtocolDns.class)) {
            return com_lorrovia_bpc_repository_repoModels_ChannelsProtocolDnsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Packages.class)) {
            return com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Country.class)) {
            return com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Extras.class)) {
            return com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DefaultAccount.class)) {
            return com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Channels.class)) {
            return com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Reseller.class)) {
            return com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OvpnConfigurationProtocol.class)) {
            return com_lorrovia_bpc_repository_repoModels_OvpnConfigurationProtocolRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Dns.class)) {
            return com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Group.class)) {
            return com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PurposeProtocolDns.class)) {
            return com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OvpnConfiguration.class)) {
            return com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Timestamp.class)) {
            return com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomAttributes.class)) {
            return com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return com_lorrovia_bpc_repository_repoModels_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(City.class)) {
            return com_lorrovia_bpc_repository_repoModels_CityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CountryProtocolDns.class)) {
            return com_lorrovia_bpc_repository_repoModels_CountryProtocolDnsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Feature.class)) {
            return com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SmartConnect.class)) {
            return com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SmartConnectProtocolDns.class)) {
            return com_lorrovia_bpc_repository_repoModels_SmartConnectProtocolDnsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MasterCustomAttribute.class)) {
            return com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Protocol.class)) {
            return com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CityProtocolDns.class)) {
            return com_lorrovia_bpc_repository_repoModels_CityProtocolDnsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LocalData.class)) {
            return com_lorrovia_bpc_repository_repoModels_LocalDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DataCenter.class)) {
            return com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. The cache
     * maps each managed object already visited to CacheData holding its unmanaged copy and the
     * smallest depth at which it was copied, so shared and cyclic references map to one copy, and
     * a copy first made too deep can be filled out further when met again nearer the root. The
     * root is passed on as depth 0.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is expected to be a managed proxy, whose superclass is the model class;
        // unlike copyOrUpdate there is no fallback to getClass for plain model instances.
        Class<E> superclass = (Class<E>) realmObject.getClass().getSuperclass();

        if (superclass.equals(Purpose.class)) {
            // Depth 0 marks the object as the root of the copy; the proxy compares it with
            // maxDepth as it descends.
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.createDetachedCopy((Purpose) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(ChannelsProtocolDns.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_ChannelsProtocolDnsRealmProxy.createDetachedCopy((ChannelsProtocolDns) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Packages.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.createDetachedCopy((Packages) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Country.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.createDetachedCopy((Country) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Extras.class)) {
            Extras extras = (Extras) realmObject;
            Extras detached = null;
            // A negative maxDepth copies nothing, and detached stays null, so the method returns
            // null.
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(extras);
                Extras unmanagedObject;
                // First visit: a new unmanaged Extras is cached at depth 0 before its fields are
                // filled, so any repeated reference reuses it.
                if (cachedObject == null) {
                    unmanagedObject = new Extras();
                    cache.put(extras, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                    detached = unmanagedObject;
                } else {
                    // A copy cached at depth 0 or less is already as complete as this call could
                    // make it, so it is returned as is. A larger minDepth means it was made
                    // further from a root; its fields are rewritten and minDepth lowered to 0.
                    // Example: cached at depth 2 and now asked for as a root, so 2 > 0 and the
                    // fields are copied again.
                    if (cachedObject.minDepth <= 0) {
                        detached = (Extras) cachedObject.object;
                        return superclass.cast(detached);
                    }
                    unmanagedObject = (Extras) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detached = unmanagedObject;
                }
                // Extras has four scalar fields and no links, so the copy is complete at any
                // non-negative maxDepth.
                unmanagedObject.realmSet$id(extras.realmGet$id());
                unmanagedObject.realmSet$apiUrlJson(extras.realmGet$apiUrlJson());
                unmanagedObject.realmSet$successfulUrl(extras.realmGet$successfulUrl());
                unmanagedObject.realmSet$active(extras.realmGet$active());
            }
            return superclass.cast(detached);
        } else if (superclass.equals(DefaultAccount.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.createDetachedCopy((DefaultAccount) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Channels.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.createDetachedCopy((Channels) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Reseller.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.createDetachedCopy((Reseller) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(OvpnConfigurationProtocol.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_OvpnConfigurationProtocolRealmProxy.createDetachedCopy((OvpnConfigurationProtocol) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Dns.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.createDetachedCopy((Dns) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Group.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.createDetachedCopy((Group) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(PurposeProtocolDns.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy.createDetachedCopy((PurposeProtocolDns) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(OvpnConfiguration.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.createDetachedCopy((OvpnConfiguration) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Timestamp.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.createDetachedCopy((Timestamp) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(CustomAttributes.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.createDetachedCopy((CustomAttributes) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(User.class)) {
            // Same caching rules as Extras, with packageId the only field; a copy cached at depth
            // 0 or less is returned without rewriting it.
            User user = (User) realmObject;
            User detached = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(user);
                User unmanagedObject;
                if (cachedObject == null) {
                    unmanagedObject = new User();
                    cache.put(user, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                    detached = unmanagedObject;
                    // packageId is copied on the first visit and when a deeper cached copy is
                    // refreshed, but not when an up-to-date cached copy is reused.
                    unmanagedObject.realmSet$packageId(user.realmGet$packageId());
                } else if (cachedObject.minDepth <= 0) {
                    detached = (User) cachedObject.object;
                } else {
                    unmanagedObject = (User) cachedObject.object;
                    cachedObject.minDepth = 0;
                    detached = unmanagedObject;
                    unmanagedObject.realmSet$packageId(user.realmGet$packageId());
                }
            }
            return superclass.cast(detached);
        } else if (superclass.equals(City.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_CityRealmProxy.createDetachedCopy((City) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(CountryProtocolDns.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_CountryProtocolDnsRealmProxy.createDetachedCopy((CountryProtocolDns) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Feature.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.createDetachedCopy((Feature) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(SmartConnect.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.createDetachedCopy((SmartConnect) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(SmartConnectProtocolDns.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_SmartConnectProtocolDnsRealmProxy.createDetachedCopy((SmartConnectProtocolDns) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(MasterCustomAttribute.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.createDetachedCopy((MasterCustomAttribute) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Protocol.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.createDetachedCopy((Protocol) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(CityProtocolDns.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_CityProtocolDnsRealmProxy.createDetachedCopy((CityProtocolDns) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(LocalData.class)) {
            // LocalData carries links and lists, so unlike Extras and User its children are copied
            // too, one level deeper than the root.
            LocalData data = (LocalData) realmObject;
            LocalData detached = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(data);
                LocalData unmanagedObject;
                // The new copy is cached at depth 0 before any child is copied, so a child that
                // links back to this LocalData reuses it instead of recursing without end.
                if (cachedObject == null) {
                    unmanagedObject = new LocalData();
                    cache.put(data, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else {
                    if (cachedObject.minDepth <= 0) {
                        detached = (LocalData) cachedObject.object;
                        return superclass.cast(detached);
                    }
                    // A copy cached deeper than 0 is reused and refilled below, so references
                    // already handed out to it see the fuller data.
                    unmanagedObject = (LocalData) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                // Lists are only followed while the maximum depth has not been reached
                if (maxDepth == 0) {
                    // With maxDepth 0 the root is the last level copied, so each list on the copy
                    // is set to null rather than to an empty list. With maxDepth 1 or more each
                    // element is copied at depth 1, and that call receives maxDepth to judge how
                    // far it goes.
                    unmanagedObject.realmSet$countries(null);
                } else {
                    RealmList<Country> countries = data.realmGet$countries();
                    RealmList<Country> countriesCopy = new RealmList<Country>();
                    unmanagedObject.realmSet$countries(countriesCopy);
                    // The size is read once before the loop; the new list keeps the source order,
                    // element by element.
                    int size = countries.size();
                    for (int index = 0; index < size; index++) {
                        countriesCopy.add(com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.createDetachedCopy(countries.get(index), 1, maxDepth, cache));
                    }
                }
                // No maxDepth test for this to-one link: the call receives depth 1 and maxDepth
                // and makes the cut-off decision itself.
                unmanagedObject.realmSet$reseller(com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.createDetachedCopy(data.realmGet$reseller(), 1, maxDepth, cache));
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$dns(null);
                } else {
                    // dns and every later list use the same maxDepth 0 rule: null on the copy at
                    // depth 0, otherwise a new list of depth-1 copies.
                    RealmList<Dns> dns = data.realmGet$dns();
                    RealmList<Dns> dnsCopy = new RealmList<Dns>();
                    unmanagedObject.realmSet$dns(dnsCopy);
                    int size = dns.size();
                    for (int index = 0; index < size; index++) {
                        dnsCopy.add(com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.createDetachedCopy(dns.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$groups(null);
                } else {
                    RealmList<Group> groups = data.realmGet$groups();
                    RealmList<Group> groupsCopy = new RealmList<Group>();
                    unmanagedObject.realmSet$groups(groupsCopy);
                    int size = groups.size();
                    for (int index = 0; index < size; index++) {
                        groupsCopy.add(com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.createDetachedCopy(groups.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$cities(null);
                } else {
                    RealmList<City> cities = data.realmGet$cities();
                    RealmList<City> citiesCopy = new RealmList<City>();
                    unmanagedObject.realmSet$cities(citiesCopy);
                    int size = cities.size();
                    for (int index = 0; index < size; index++) {
                        citiesCopy.add(com_lorrovia_bpc_repository_repoModels_CityRealmProxy.createDetachedCopy(cities.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$packages(null);
                } else {
                    RealmList<Packages> packages = data.realmGet$packages();
                    RealmList<Packages> packagesCopy = new RealmList<Packages>();
                    unmanagedObject.realmSet$packages(packagesCopy);
                    int size = packages.size();
                    for (int index = 0; index < size; index++) {
                        packagesCopy.add(com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.createDetachedCopy(packages.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$defaultAccount(null);
                } else {
                    RealmList<DefaultAccount> defaultAccount = data.realmGet$defaultAccount();
                    RealmList<DefaultAccount> defaultAccountCopy = new RealmList<DefaultAccount>();
                    unmanagedObject.realmSet$defaultAccount(defaultAccountCopy);
                    int size = defaultAccount.size();
                    for (int index = 0; index < size; index++) {
                        defaultAccountCopy.add(com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.createDetachedCopy(defaultAccount.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$dataCenters(null);
                } else {
                    RealmList<DataCenter> dataCenters = data.realmGet$dataCenters();
                    RealmList<DataCenter> dataCentersCopy = new RealmList<DataCenter>();
                    unmanagedObject.realmSet$dataCenters(dataCentersCopy);
                    int size = dataCenters.size();
                    for (int index = 0; index < size; index++) {
                        dataCentersCopy.add(com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.createDetachedCopy(dataCenters.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$channels(null);
                } else {
                    RealmList<Channels> channels = data.realmGet$channels();
                    RealmList<Channels> channelsCopy = new RealmList<Channels>();
                    unmanagedObject.realmSet$channels(channelsCopy);
                    int size = channels.size();
                    for (int index = 0; index < size; index++) {
                        channelsCopy.add(com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.createDetachedCopy(channels.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$smartConnect(null);
                } else {
                    RealmList<SmartConnect> smartConnect = data.realmGet$smartConnect();
                    RealmList<SmartConnect> smartConnectCopy = new RealmList<SmartConnect>();
                    unmanagedObject.realmSet$smartConnect(smartConnectCopy);
                    int size = smartConnect.size();
                    for (int index = 0; index < size; index++) {
                        smartConnectCopy.add(com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.createDetachedCopy(smartConnect.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$purposes(null);
                } else {
                    RealmList<Purpose> purposes = data.realmGet$purposes();
                    RealmList<Purpose> purposesCopy = new RealmList<Purpose>();
                    unmanagedObject.realmSet$purposes(purposesCopy);
                    int size = purposes.size();
                    for (int index = 0; index < size; index++) {
                        purposesCopy.add(com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.createDetachedCopy(purposes.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$ovpnConfiguration(null);
                } else {
                    RealmList<OvpnConfiguration> ovpnConfiguration = data.realmGet$ovpnConfiguration();
                    RealmList<OvpnConfiguration> ovpnConfigurationCopy = new RealmList<OvpnConfiguration>();
                    unmanagedObject.realmSet$ovpnConfiguration(ovpnConfigurationCopy);
                    int size = ovpnConfiguration.size();
                    for (int index = 0; index < size; index++) {
                        ovpnConfigurationCopy.add(com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.createDetachedCopy(ovpnConfiguration.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$protocols(null);
                } else {
                    RealmList<Protocol> protocols = data.realmGet$protocols();
                    RealmList<Protocol> protocolsCopy = new RealmList<Protocol>();
                    unmanagedObject.realmSet$protocols(protocolsCopy);
                    int size = protocols.size();
                    for (int index = 0; index < size; index++) {
                        protocolsCopy.add(com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.createDetachedCopy(protocols.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$customAttributes(null);
                } else {
                    RealmList<MasterCustomAttribute> customAttributes = data.realmGet$customAttributes();
                    RealmList<MasterCustomAttribute> customAttributesCopy = new RealmList<MasterCustomAttribute>();
                    unmanagedObject.realmSet$customAttributes(customAttributesCopy);
                    int size = customAttributes.size();
                    for (int index = 0; index < size; index++) {
                        customAttributesCopy.add(com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.createDetachedCopy(customAttributes.get(index), 1, maxDepth, cache));
                    }
                }
                if (maxDepth == 0) {
                    unmanagedObject.realmSet$features(null);
                } else {
                    RealmList<Feature> features = data.realmGet$features();
                    RealmList<Feature> featuresCopy = new RealmList<Feature>();
                    unmanagedObject.realmSet$features(featuresCopy);
                    int size = features.size();
                    for (int index = 0; index < size; index++) {
                        featuresCopy.add(com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.createDetachedCopy(features.get(index), 1, maxDepth, cache));
                    }
                }
                // Timestamp is a to-one link handled like reseller, with the depth decision left
                // to the called method.
                unmanagedObject.realmSet$timestamp(com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.createDetachedCopy(data.realmGet$timestamp(), 1, maxDepth, cache));
                // Scalar fields are copied at every non-negative depth, including maxDepth 0.
                unmanagedObject.realmSet$code(data.realmGet$code());
                unmanagedObject.realmSet$active(data.realmGet$active());
                // On the fill path detached is assigned only here, after every field and list is
                // set; a negative maxDepth skips the block and returns null.
                detached = unmanagedObject;
            }
            return superclass.cast(detached);
        } else if (superclass.equals(DataCenter.class)) {
            return superclass.cast(com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.createDetachedCopy((DataCenter) realmObject, 0, maxDepth, cache));
        } else {
            // Classes outside the list end here, including any object whose superclass is not a
            // model class.
            throw getMissingProxyClassException(superclass);
        }
    }

    /**
     * Builds a fresh map on every call, pairing each model class with the object schema its proxy
     * expects. The keys are the same twenty-six classes as MODEL_CLASSES, so a class added to one
     * must be added to the other.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity argument only sizes the map; the map is new and writable, so changes by a
        // caller affect only that caller's copy.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(26);
        infoMap.put(Purpose.class, com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChannelsProtocolDns.class, com_lorrovia_bpc_repository_repoModels_ChannelsProtocolDnsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Packages.class, com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Country.class, com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Extras.class, com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DefaultAccount.class, com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Channels.class, com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Reseller.class, com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OvpnConfigurationProtocol.class, com_lorrovia_bpc_repository_repoModels_OvpnConfigurationProtocolRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Dns.class, com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Group.class, com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PurposeProtocolDns.class, com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OvpnConfiguration.class, com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Timestamp.class, com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomAttributes.class, com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, com_lorrovia_bpc_repository_repoModels_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(City.class, com_lorrovia_bpc_repository_repoModels_CityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CountryProtocolDns.class, com_lorrovia_bpc_repository_repoModels_CountryProtocolDnsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Feature.class, com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SmartConnect.class, com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SmartConnectProtocolDns.class, com_lorrovia_bpc_repository_repoModels_SmartConnectProtocolDnsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MasterCustomAttribute.class, com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Protocol.class, com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CityProtocolDns.class, com_lorrovia_bpc_repository_repoModels_CityProtocolDnsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LocalData.class, com_lorrovia_bpc_repository_repoModels_LocalDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DataCenter.class, com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, so callers cannot change it and
     * repeated calls return the same object.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Returns the simple name string for each model class. Each string equals the class's simple
     * name, and an unknown class throws rather than returning null.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        if (clazz.equals(Purpose.class)) {
            return "Purpose";
        } else if (clazz.equals(ChannelsProtocolDns.class)) {
            return "ChannelsProtocolDns";
        } else if (clazz.equals(Packages.class)) {
            return "Packages";
        } else if (clazz.equals(Country.class)) {
            return "Country";
        } else if (clazz.equals(Extras.class)) {
            return "Extras";
        } else if (clazz.equals(DefaultAccount.class)) {
            return "DefaultAccount";
        } else if (clazz.equals(Channels.class)) {
            return "Channels";
        } else if (clazz.equals(Reseller.class)) {
            return "Reseller";
        } else if (clazz.equals(OvpnConfigurationProtocol.class)) {
            return "OvpnConfigurationProtocol";
        } else if (clazz.equals(Dns.class)) {
            return "Dns";
        } else if (clazz.equals(Group.class)) {
            return "Group";
        } else if (clazz.equals(PurposeProtocolDns.class)) {
            return "PurposeProtocolDns";
        } else if (clazz.equals(OvpnConfiguration.class)) {
            return "OvpnConfiguration";
        } else if (clazz.equals(Timestamp.class)) {
            return "Timestamp";
        } else if (clazz.equals(CustomAttributes.class)) {
            return "CustomAttributes";
        } else if (clazz.equals(User.class)) {
            return "User";
        } else if (clazz.equals(City.class)) {
            return "City";
        } else if (clazz.equals(CountryProtocolDns.class)) {
            return "CountryProtocolDns";
        } else if (clazz.equals(Feature.class)) {
            return "Feature";
        } else if (clazz.equals(SmartConnect.class)) {
            return "SmartConnect";
        } else if (clazz.equals(SmartConnectProtocolDns.class)) {
            return "SmartConnectProtocolDns";
        } else if (clazz.equals(MasterCustomAttribute.class)) {
            return "MasterCustomAttribute";
        } else if (clazz.equals(Protocol.class)) {
            return "Protocol";
        } else if (clazz.equals(CityProtocolDns.class)) {
            return "CityProtocolDns";
        } else if (clazz.equals(LocalData.class)) {
            return "LocalData";
        } else if (clazz.equals(DataCenter.class)) {
            return "DataCenter";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object and everything it links to, recording each written object's row index in
     * cache. The cache is supplied by the caller, so several calls can share it and avoid writing
     * the same object twice. All work is delegated to the proxy for the object's class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Managed proxies resolve to their superclass and plain objects to their own class, as in
        // copyOrUpdate.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) (object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(Purpose.class)) {
            com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.insertOrUpdate(realm, (Purpose) object, cache);
        } else if (clazz.equals(ChannelsProtocolDns.class)) {
            com_lorrovia_bpc_repository_repoModels_ChannelsProtocolDnsRealmProxy.insertOrUpdate(realm, (ChannelsProtocolDns) object, cache);
        } else if (clazz.equals(Packages.class)) {
            com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.insertOrUpdate(realm, (Packages) object, cache);
        } else if (clazz.equals(Country.class)) {
            com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.insertOrUpdate(realm, (Country) object, cache);
        } else if (clazz.equals(Extras.class)) {
            com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy.insertOrUpdate(realm, (Extras) object, cache);
        } else if (clazz.equals(DefaultAccount.class)) {
            com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.insertOrUpdate(realm, (DefaultAccount) object, cache);
        } else if (clazz.equals(Channels.class)) {
            com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.insertOrUpdate(realm, (Channels) object, cache);
        } else if (clazz.equals(Reseller.class)) {
            com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.insertOrUpdate(realm, (Reseller) object, cache);
        } else if (clazz.equals(OvpnConfigurationProtocol.class)) {
            com_lorrovia_bpc_repository_repoModels_OvpnConfigurationProtocolRealmProxy.insertOrUpdate(realm, (OvpnConfigurationProtocol) object, cache);
        } else if (clazz.equals(Dns.class)) {
            com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.insertOrUpdate(realm, (Dns) object, cache);
        } else if (clazz.equals(Group.class)) {
            com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.insertOrUpdate(realm, (Group) object, cache);
        } else if (clazz.equals(PurposeProtocolDns.class)) {
            com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy.insertOrUpdate(realm, (PurposeProtocolDns) object, cache);
        } else if (clazz.equals(OvpnConfiguration.class)) {
            com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.insertOrUpdate(realm, (OvpnConfiguration) object, cache);
        } else if (clazz.equals(Timestamp.class)) {
            com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.insertOrUpdate(realm, (Timestamp) object, cache);
        } else if (clazz.equals(CustomAttributes.class)) {
            com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.insertOrUpdate(realm, (CustomAttributes) object, cache);
        } else if (clazz.equals(User.class)) {
            com_lorrovia_bpc_repository_repoModels_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
        } else if (clazz.equals(City.class)) {
            com_lorrovia_bpc_repository_repoModels_CityRealmProxy.insertOrUpdate(realm, (City) object, cache);
        } else if (clazz.equals(CountryProtocolDns.class)) {
            com_lorrovia_bpc_repository_repoModels_CountryProtocolDnsRealmProxy.insertOrUpdate(realm, (CountryProtocolDns) object, cache);
        } else if (clazz.equals(Feature.class)) {
            com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.insertOrUpdate(realm, (Feature) object, cache);
        } else if (clazz.equals(SmartConnect.class)) {
            com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.insertOrUpdate(realm, (SmartConnect) object, cache);
        } else if (clazz.equals(SmartConnectProtocolDns.class)) {
            com_lorrovia_bpc_repository_repoModels_SmartConnectProtocolDnsRealmProxy.insertOrUpdate(realm, (SmartConnectProtocolDns) object, cache);
        } else if (clazz.equals(MasterCustomAttribute.class)) {
            com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.insertOrUpdate(realm, (MasterCustomAttribute) object, cache);
        } else if (clazz.equals(Protocol.class)) {
            com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.insertOrUpdate(realm, (Protocol) object, cache);
        } else if (clazz.equals(CityProtocolDns.class)) {
            com_lorrovia_bpc_repository_repoModels_CityProtocolDnsRealmProxy.insertOrUpdate(realm, (CityProtocolDns) object, cache);
        } else if (clazz.equals(LocalData.class)) {
            com_lorrovia_bpc_repository_repoModels_LocalDataRealmProxy.insertOrUpdate(realm, (LocalData) object, cache);
        } else if (clazz.equals(DataCenter.class)) {
            com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.insertOrUpdate(realm, (DataCenter) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes a whole collection. The class of the first element chooses the routing for every
     * element, so the collection is expected to hold one model class; in the loops written inline
     * below each later element is cast to that class, and an element of another class throws
     * ClassCastException. One cache is shared across all elements and their links.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // An empty collection skips everything below and writes nothing; the cache is sized from
        // the collection, since most elements add an entry.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element goes through its proxy's single-object insertOrUpdate, which also
            // fills the shared cache. The iterator has already moved past it, so only the
            // remaining elements are handled below.
            if (clazz.equals(Purpose.class)) {
                com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.insertOrUpdate(realm, (Purpose) object, cache);
            } else if (clazz.equals(ChannelsProtocolDns.class)) {
                com_lorrovia_bpc_repository_repoModels_ChannelsProtocolDnsRealmProxy.insertOrUpdate(realm, (ChannelsProtocolDns) object, cache);
            } else if (clazz.equals(Packages.class)) {
                com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.insertOrUpdate(realm, (Packages) object, cache);
            } else if (clazz.equals(Country.class)) {
                com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.insertOrUpdate(realm, (Country) object, cache);
            } else if (clazz.equals(Extras.class)) {
                com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy.insertOrUpdate(realm, (Extras) object, cache);
            } else if (clazz.equals(DefaultAccount.class)) {
                com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.insertOrUpdate(realm, (DefaultAccount) object, cache);
            } else if (clazz.equals(Channels.class)) {
                com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.insertOrUpdate(realm, (Channels) object, cache);
            } else if (clazz.equals(Reseller.class)) {
                com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.insertOrUpdate(realm, (Reseller) object, cache);
            } else if (clazz.equals(OvpnConfigurationProtocol.class)) {
                com_lorrovia_bpc_repository_repoModels_OvpnConfigurationProtocolRealmProxy.insertOrUpdate(realm, (OvpnConfigurationProtocol) object, cache);
            } else if (clazz.equals(Dns.class)) {
                com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.insertOrUpdate(realm, (Dns) object, cache);
            } else if (clazz.equals(Group.class)) {
                com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.insertOrUpdate(realm, (Group) object, cache);
            } else if (clazz.equals(PurposeProtocolDns.class)) {
                com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy.insertOrUpdate(realm, (PurposeProtocolDns) object, cache);
            } else if (clazz.equals(OvpnConfiguration.class)) {
                com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.insertOrUpdate(realm, (OvpnConfiguration) object, cache);
            } else if (clazz.equals(Timestamp.class)) {
                com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.insertOrUpdate(realm, (Timestamp) object, cache);
            } else if (clazz.equals(CustomAttributes.class)) {
                com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.insertOrUpdate(realm, (CustomAttributes) object, cache);
            } else if (clazz.equals(User.class)) {
                com_lorrovia_bpc_repository_repoModels_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(City.class)) {
                com_lorrovia_bpc_repository_repoModels_CityRealmProxy.insertOrUpdate(realm, (City) object, cache);
            } else if (clazz.equals(CountryProtocolDns.class)) {
                com_lorrovia_bpc_repository_repoModels_CountryProtocolDnsRealmProxy.insertOrUpdate(realm, (CountryProtocolDns) object, cache);
            } else if (clazz.equals(Feature.class)) {
                com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.insertOrUpdate(realm, (Feature) object, cache);
            } else if (clazz.equals(SmartConnect.class)) {
                com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.insertOrUpdate(realm, (SmartConnect) object, cache);
            } else if (clazz.equals(SmartConnectProtocolDns.class)) {
                com_lorrovia_bpc_repository_repoModels_SmartConnectProtocolDnsRealmProxy.insertOrUpdate(realm, (SmartConnectProtocolDns) object, cache);
            } else if (clazz.equals(MasterCustomAttribute.class)) {
                com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.insertOrUpdate(realm, (MasterCustomAttribute) object, cache);
            } else if (clazz.equals(Protocol.class)) {
                com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.insertOrUpdate(realm, (Protocol) object, cache);
            } else if (clazz.equals(CityProtocolDns.class)) {
                com_lorrovia_bpc_repository_repoModels_CityProtocolDnsRealmProxy.insertOrUpdate(realm, (CityProtocolDns) object, cache);
            } else if (clazz.equals(LocalData.class)) {
                com_lorrovia_bpc_repository_repoModels_LocalDataRealmProxy.insertOrUpdate(realm, (LocalData) object, cache);
            } else if (clazz.equals(DataCenter.class)) {
                com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.insertOrUpdate(realm, (DataCenter) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Remaining elements: Purpose, ChannelsProtocolDns, Packages, Extras, DefaultAccount,
            // Reseller and OvpnConfigurationProtocol are written inline with direct native table
            // calls, while every other class hands the iterator to its proxy's bulk overload.
            if (iterator.hasNext()) {
                if (clazz.equals(Purpose.class)) {
                    // Table, native pointer, column info and primary-key column index are fetched
                    // once before the loop, not once per element.
                    Table table = realm.getSchema().getTable(Purpose.class);
                    long tableNativePtr = table.getNativePtr();
                    com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.PurposeColumnInfo columnInfo = (com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.PurposeColumnInfo) realm.getSchema().getColumnInfo(Purpose.class);
                    long idIndex = columnInfo.idIndex;
                    while (iterator.hasNext()) {
                        Purpose purpose = (Purpose) iterator.next();
                        // An element already in the cache was written earlier in this call, either
                        // as a duplicate entry or as a link of an earlier element, so it is
                        // skipped.
                        if (cache.containsKey(purpose)) {
                            continue;
                        }
                        // A managed object from the same file is not rewritten: its current row
                        // index goes into the cache so links to it from later elements resolve,
                        // and the loop moves on to the next element.
                        if (purpose instanceof RealmObjectProxy) {
                            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) purpose;
                            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(purpose, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }
                        long rowIndex;
                        // Primary-key lookup: a null id finds the first row with a null id,
                        // otherwise the id's int value is searched. Example: id 7 returns the row
                        // whose id is 7, or -1 when none exists.
                        if (purpose.realmGet$id() == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, idIndex);
                        } else {
                            rowIndex = Table.nativeFindFirstInt(tableNativePtr, idIndex, purpose.realmGet$id().intValue());
                        }
                        // No existing row: one is created with this id as its primary key, so the
                        // same id met again later in this call finds this row instead of creating
                        // another.
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, purpose.realmGet$id());
                        }
                        // The row index is cached before links are written, so a link cycle back
                        // to this Purpose resolves to this row.
                        cache.put(purpose, rowIndex);
                        // Nullable string columns: a null value writes an explicit null, so an
                        // update clears any value the row held before.
                        String realmGet$name = purpose.realmGet$name();
                        if (realmGet$name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                        }
                        // List sync rule: when the source list is null or its size differs from
                        // the stored list, the stored list is emptied and refilled in source
                        // order, so a null source leaves it empty. Example: stored 3 rows, source
                        // 2 items, so removeAll then two addRow calls.
                        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.countriesIndex);
                        RealmList<Country> realmGet$countries = purpose.realmGet$countries();
                        if (realmGet$countries == null || realmGet$countries.size() != osList.size()) {
                            osList.removeAll();
                            if (realmGet$countries != null) {
                                for (Country country : realmGet$countries) {
                                    // Each element's row index comes from the cache or, failing
                                    // that, from writing the element now through its proxy, which
                                    // also caches it.
                                    Long l = cache.get(country);
                                    if (l == null) {
                                        l = com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.insertOrUpdate(realm, country, cache);
                                    }
                                    osList.addRow(l);
                                }
                            }
                        } else {
                            // Equal sizes: each element's row index is resolved the same way, then
                            // passed with the list and current position to c0_2.a; its return
                            // value becomes the next position, because the loop header has no
                            // increment of its own.
                            int size = realmGet$countries.size();
                            for (int i = 0; i < size; ) {
                                Country country = realmGet$countries.get(i);
                                Long l = cache.get(country);
                                if (l == null) {
                                    l = com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.insertOrUpdate(realm, country, cache);
                                }
                                i = c0_2.a(l, osList, i, i, 1);
                            }
                        }
                        // protocols list, synced by the same size rule as countries.
                        OsList osList2 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.protocolsIndex);
                        RealmList<Protocol> realmGet$protocols = purpose.realmGet$protocols();
                        if (realmGet$protocols == null || realmGet$protocols.size() != osList2.size()) {
                            osList2.removeAll();
                            if (realmGet$protocols != null) {
                                for (Protocol protocol : realmGet$protocols) {
                                    Long l2 = cache.get(protocol);
                                    if (l2 == null) {
                                        l2 = com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.insertOrUpdate(realm, protocol, cache);
                                    }
                                    osList2.addRow(l2);
                                }
                            }
                        } else {
                            int size2 = realmGet$protocols.size();
                            for (int i2 = 0; i2 < size2; ) {
                                Protocol protocol = realmGet$protocols.get(i2);
                                Long l2 = cache.get(protocol);
                                if (l2 == null) {
                                    l2 = com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.insertOrUpdate(realm, protocol, cache);
                                }
                                i2 = c0_2.a(l2, osList2, i2, i2, 1);
                            }
                        }
                        // Purpose's customAttributes list holds CustomAttributes rows, written
                        // through the CustomAttributes proxy, unlike LocalData's list of
                        // MasterCustomAttribute.
                        OsList osList3 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customAttributesIndex);
                        RealmList<CustomAttributes> realmGet$customAttributes = purpose.realmGet$customAttributes();
                        if (realmGet$customAttributes == null || realmGet$customAttributes.size() != osList3.size()) {
                            osList3.removeAll();
                            if (realmGet$customAttributes != null) {
                                for (CustomAttributes customAttributes : realmGet$customAttributes) {
                                    Long l3 = cache.get(customAttributes);
                                    if (l3 == null) {
                                        l3 = com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.insertOrUpdate(realm, customAttributes, cache);
                                    }
                                    osList3.addRow(l3);
                                }
                            }
                        } else {
                            int size3 = realmGet$customAttributes.size();
                            for (int i3 = 0; i3 < size3; ) {
                                CustomAttributes customAttributes = realmGet$customAttributes.get(i3);
                                Long l3 = cache.get(customAttributes);
                                if (l3 == null) {
                                    l3 = com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.insertOrUpdate(realm, customAttributes, cache);
                                }
                                i3 = c0_2.a(l3, osList3, i3, i3, 1);
                            }
                        }
                        // purposeProtocolDns list, same rule; each element is written or found
                        // through the PurposeProtocolDns proxy before its row is linked.
                        OsList osList4 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.purposeProtocolDnsIndex);
                        RealmList<PurposeProtocolDns> realmGet$purposeProtocolDns = purpose.realmGet$purposeProtocolDns();
                        if (realmGet$purposeProtocolDns == null || realmGet$purposeProtocolDns.size() != osList4.size()) {
                            osList4.removeAll();
                            if (realmGet$purposeProtocolDns != null) {
                                for (PurposeProtocolDns purposeProtocolDns : realmGet$purposeProtocolDns) {
                                    Long l4 = cache.get(purposeProtocolDns);
                                    if (l4 == null) {
                                        l4 = com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy.insertOrUpdate(realm, purposeProtocolDns, cache);
                                    }
                                    osList4.addRow(l4);
                                }
                            }
                        } else {
                            int size4 = realmGet$purposeProtocolDns.size();
                            for (int i4 = 0; i4 < size4; ) {
                                PurposeProtocolDns purposeProtocolDns = realmGet$purposeProtocolDns.get(i4);
                                Long l4 = cache.get(purposeProtocolDns);
                                if (l4 == null) {
                                    l4 = com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy.insertOrUpdate(realm, purposeProtocolDns, cache);
                                }
                                i4 = c0_2.a(l4, osList4, i4, i4, 1);
                            }
                        }
                        // active is a primitive boolean, so it is written on every pass with no
                        // null branch.
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, purpose.realmGet$active(), false);
                    }
                } else if (clazz.equals(ChannelsProtocolDns.class)) {
                    // ChannelsProtocolDns uses a string primary key; otherwise its loop follows
                    // the Purpose loop: skip cached, record same-file managed objects, find or
                    // create the row by id, cache it, then write the fields.
                    Table table2 = realm.getSchema().getTable(ChannelsProtocolDns.class);
                    long tableNativePtr2 = table2.getNativePtr();
                    com_lorrovia_bpc_repository_repoModels_ChannelsProtocolDnsRealmProxy.ChannelsProtocolDnsColumnInfo columnInfo2 = (com_lorrovia_bpc_repository_repoModels_ChannelsProtocolDnsRealmProxy.ChannelsProtocolDnsColumnInfo) realm.getSchema().getColumnInfo(ChannelsProtocolDns.class);
                    long idIndex2 = columnInfo2.idIndex;
                    while (iterator.hasNext()) {
                        ChannelsProtocolDns channelsProtocolDns = (ChannelsProtocolDns) iterator.next();
                        if (cache.containsKey(channelsProtocolDns)) {
                            continue;
                        }
                        if (channelsProtocolDns instanceof RealmObjectProxy) {
                            RealmObjectProxy realmObjectProxy2 = (RealmObjectProxy) channelsProtocolDns;
                            if (realmObjectProxy2.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy2.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(channelsProtocolDns, realmObjectProxy2.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }
                        String realmGet$id = channelsProtocolDns.realmGet$id();
                        long index2;
                        if (realmGet$id == null) {
                            index2 = Table.nativeFindFirstNull(tableNativePtr2, idIndex2);
                        } else {
                            // String ids are matched with nativeFindFirstString; a null id matches
                            // the first row with a null id.
                            index2 = Table.nativeFindFirstString(tableNativePtr2, idIndex2, realmGet$id);
                        }
                        if (index2 == -1L) {
                            index2 = OsObject.createRowWithPrimaryKey(table2, idIndex2, realmGet$id);
                        }
                        cache.put(channelsProtocolDns, index2);
                        // To-one links: a null target nullifies the link column; otherwise the
                        // target's row index comes from the cache or from writing the target
                        // first, since a link can only point at an existing row.
                        Channels realmGet$channel = channelsProtocolDns.realmGet$channel();
                        if (realmGet$channel != null) {
                            Long l5 = cache.get(realmGet$channel);
                            if (l5 == null) {
                                l5 = com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.insertOrUpdate(realm, realmGet$channel, cache);
                            }
                            Table.nativeSetLink(tableNativePtr2, columnInfo2.channelIndex, index2, l5, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr2, columnInfo2.channelIndex, index2);
                        }
                        Protocol realmGet$protocol = channelsProtocolDns.realmGet$protocol();
                        if (realmGet$protocol != null) {
                            Long l6 = cache.get(realmGet$protocol);
                            if (l6 == null) {
                                l6 = com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.insertOrUpdate(realm, realmGet$protocol, cache);
                            }
                            Table.nativeSetLink(tableNativePtr2, columnInfo2.protocolIndex, index2, l6, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr2, columnInfo2.protocolIndex, index2);
                        }
                        Dns realmGet$dns = channelsProtocolDns.realmGet$dns();
                        if (realmGet$dns != null) {
                            Long l7 = cache.get(realmGet$dns);
                            if (l7 == null) {
                                l7 = com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.insertOrUpdate(realm, realmGet$dns, cache);
                            }
                            Table.nativeSetLink(tableNativePtr2, columnInfo2.dnsIndex, index2, l7, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr2, columnInfo2.dnsIndex, index2);
                        }
                        String realmGet$configurationVersion = channelsProtocolDns.realmGet$configurationVersion();
                        if (realmGet$configurationVersion != null) {
                            Table.nativeSetString(tableNativePtr2, columnInfo2.configurationVersionIndex, index2, realmGet$configurationVersion, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr2, columnInfo2.configurationVersionIndex, index2, false);
                        }
                        // Boxed Boolean: null is stored as null, not as false.
                        Boolean realmGet$multiportEnabled = channelsProtocolDns.realmGet$multiportEnabled();
                        if (realmGet$multiportEnabled != null) {
                            Table.nativeSetBoolean(tableNativePtr2, columnInfo2.multiportEnabledIndex, index2, realmGet$multiportEnabled, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr2, columnInfo2.multiportEnabledIndex, index2, false);
                        }
                        // portNumber is any Number stored through longValue. Example: an Integer
                        // 8080 becomes the long 8080, and a Double would lose its fraction.
                        Number realmGet$portNumber = channelsProtocolDns.realmGet$portNumber();
                        if (realmGet$portNumber != null) {
                            Table.nativeSetLong(tableNativePtr2, columnInfo2.portNumberIndex, index2, realmGet$portNumber.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr2, columnInfo2.portNumberIndex, index2, false);
                        }
                        // active is primitive and written unconditionally, after every link and
                        // nullable column.
                        Table.nativeSetBoolean(tableNativePtr2, columnInfo2.activeIndex, index2, channelsProtocolDns.realmGet$active(), false);
                    }
                } else if (clazz.equals(Packages.class)) {
                    // Packages uses a string primary key and carries six lists: channels,
                    // countries, cities, protocols, customAttributes and purpose, each synced by
                    // the size rule described for Purpose.
                    Table table3 = realm.getSchema().getTable(Packages.class);
                    long tableNativePtr3 = table3.getNativePtr();
                    com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.PackagesColumnInfo columnInfo3 = (com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy.PackagesColumnInfo) realm.getSchema().getColumnInfo(Packages.class);
                    long idIndex3 = columnInfo3.idIndex;
                    while (iterator.hasNext()) {
                        Packages packages = (Packages) iterator.next();
                        if (cache.containsKey(packages)) {
                            continue;
                        }
                        if (packages instanceof RealmObjectProxy) {
                            RealmObjectProxy realmObjectProxy3 = (RealmObjectProxy) packages;
                            if (realmObjectProxy3.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy3.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(packages, realmObjectProxy3.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }
                        String realmGet$id2 = packages.realmGet$id();
                        long j2;
                        if (realmGet$id2 == null) {
                            j2 = Table.nativeFindFirstNull(tableNativePtr3, idIndex3);
                        } else {
                            j2 = Table.nativeFindFirstString(tableNativePtr3, idIndex3, realmGet$id2);
                        }
                        if (j2 == -1L) {
                            j2 = OsObject.createRowWithPrimaryKey(table3, idIndex3, realmGet$id2);
                        }
                        cache.put(packages, j2);
                        // channels list: each Channels element is written or found through the
                        // cache before its row index is added.
                        OsList osList5 = new OsList(table3.getUncheckedRow(j2), columnInfo3.channelsIndex);
                        RealmList<Channels> realmGet$channels = packages.realmGet$channels();
                        if (realmGet$channels == null || realmGet$channels.size() != osList5.size()) {
                            osList5.removeAll();
                            if (realmGet$channels != null) {
                                for (Channels channels : realmGet$channels) {
                                    Long l8 = cache.get(channels);
                                    if (l8 == null) {
                                        l8 = com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.insertOrUpdate(realm, channels, cache);
                                    }
                                    osList5.addRow(l8);
                                }
                            }
                        } else {
                            int size5 = realmGet$channels.size();
                            for (int i5 = 0; i5 < size5; ) {
                                Channels channels = realmGet$channels.get(i5);
                                Long l8 = cache.get(channels);
                                if (l8 == null) {
                                    l8 = com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.insertOrUpdate(realm, channels, cache);
                                }
                                i5 = c0_2.a(l8, osList5, i5, i5, 1);
                            }
                        }
                        String realmGet$name2 = packages.realmGet$name();
                        if (realmGet$name2 != null) {
                            Table.nativeSetString(tableNativePtr3, columnInfo3.nameIndex, j2, realmGet$name2, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr3, columnInfo3.nameIndex, j2, false);
                        }
                        OsList osList6 = new OsList(table3.getUncheckedRow(j2), columnInfo3.countriesIndex);
                        RealmList<Country> realmGet$countries2 = packages.realmGet$countries();
                        if (realmGet$countries2 == null || realmGet$countries2.size() != osList6.size()) {
                            osList6.removeAll();
                            if (realmGet$countries2 != null) {
                                for (Country country2 : realmGet$countries2) {
                                    Long l9 = cache.get(country2);
                                    if (l9 == null) {
                                        l9 = com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.insertOrUpdate(realm, country2, cache);
                                    }
                                    osList6.addRow(l9);
                                }
                            }
                        } else {
                            int size6 = realmGet$countries2.size();
                            for (int i6 = 0; i6 < size6; ) {
                                Country country2 = realmGet$countries2.get(i6);
                                Long l9 = cache.get(country2);
                                if (l9 == null) {
                                    l9 = com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.insertOrUpdate(realm, country2, cache);
                                }
                                i6 = c0_2.a(l9, osList6, i6, i6, 1);
                            }
                        }
                        OsList osList7 = new OsList(table3.getUncheckedRow(j2), columnInfo3.citiesIndex);
                        RealmList<City> realmGet$cities = packages.realmGet$cities();
                        if (realmGet$cities == null || realmGet$cities.size() != osList7.size()) {
                            osList7.removeAll();
                            if (realmGet$cities != null) {
                                for (City city : realmGet$cities) {
                                    Long l10 = cache.get(city);
                                    if (l10 == null) {
                                        l10 = com_lorrovia_bpc_repository_repoModels_CityRealmProxy.insertOrUpdate(realm, city, cache);
                                    }
                                    osList7.addRow(l10);
                                }
                            }
                        } else {
                            int size7 = realmGet$cities.size();
                            for (int i7 = 0; i7 < size7; ) {
                                City city = realmGet$cities.get(i7);
                                Long l10 = cache.get(city);
                                if (l10 == null) {
                                    l10 = com_lorrovia_bpc_repository_repoModels_CityRealmProxy.insertOrUpdate(realm, city, cache);
                                }
                                i7 = c0_2.a(l10, osList7, i7, i7, 1);
                            }
                        }
                        OsList osList8 = new OsList(table3.getUncheckedRow(j2), columnInfo3.protocolsIndex);
                        RealmList<Protocol> realmGet$protocols2 = packages.realmGet$protocols();
                        if (realmGet$protocols2 == null || realmGet$protocols2.size() != osList8.size()) {
                            osList8.removeAll();
                            if (realmGet$protocols2 != null) {
                                for (Protocol protocol2 : realmGet$protocols2) {
                                    Long l11 = cache.get(protocol2);
                                    if (l11 == null) {
                                        l11 = com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.insertOrUpdate(realm, protocol2, cache);
                                    }
                                    osList8.addRow(l11);
                                }
                            }
                        } else {
                            int size8 = realmGet$protocols2.size();
                            for (int i8 = 0; i8 < size8; ) {
                                Protocol protocol2 = realmGet$protocols2.get(i8);
                                Long l11 = cache.get(protocol2);
                                if (l11 == null) {
                                    l11 = com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.insertOrUpdate(realm, protocol2, cache);
                                }
                                i8 = c0_2.a(l11, osList8, i8, i8, 1);
                            }
                        }
                        OsList osList9 = new OsList(table3.getUncheckedRow(j2), columnInfo3.customAttributesIndex);
                        RealmList<CustomAttributes> realmGet$customAttributes2 = packages.realmGet$customAttributes();
                        if (realmGet$customAttributes2 == null || realmGet$customAttributes2.size() != osList9.size()) {
                            osList9.removeAll();
                            if (realmGet$customAttributes2 != null) {
                                for (CustomAttributes customAttributes2 : realmGet$customAttributes2) {
                                    Long l12 = cache.get(customAttributes2);
                                    if (l12 == null) {
                                        l12 = com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.insertOrUpdate(realm, customAttributes2, cache);
                                    }
                                    osList9.addRow(l12);
                                }
                            }
                        } else {
                            int size9 = realmGet$customAttributes2.size();
                            for (int i9 = 0; i9 < size9; ) {
                                CustomAttributes customAttributes2 = realmGet$customAttributes2.get(i9);
                                Long l12 = cache.get(customAttributes2);
                                if (l12 == null) {
                                    l12 = com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.insertOrUpdate(realm, customAttributes2, cache);
                                }
                                i9 = c0_2.a(l12, osList9, i9, i9, 1);
                            }
                        }
                        // active is written between the lists; the order of writes to independent
                        // columns of the same row does not change the result.
                        Table.nativeSetBoolean(tableNativePtr3, columnInfo3.activeIndex, j2, packages.realmGet$active(), false);
                        // purpose list: elements go through the Purpose proxy's insertOrUpdate,
                        // and the shared cache means a Purpose listed in several Packages is
                        // written once.
                        OsList osList10 = new OsList(table3.getUncheckedRow(j2), columnInfo3.purposeIndex);
                        RealmList<Purpose> realmGet$purpose = packages.realmGet$purpose();
                        if (realmGet$purpose == null || realmGet$purpose.size() != osList10.size()) {
                            osList10.removeAll();
                            if (realmGet$purpose != null) {
                                for (Purpose purpose2 : realmGet$purpose) {
                                    Long l13 = cache.get(purpose2);
                                    if (l13 == null) {
                                        l13 = com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.insertOrUpdate(realm, purpose2, cache);
                                    }
                                    osList10.addRow(l13);
                                }
                            }
                        } else {
                            int size10 = realmGet$purpose.size();
                            for (int i10 = 0; i10 < size10; ) {
                                Purpose purpose2 = realmGet$purpose.get(i10);
                                Long l13 = cache.get(purpose2);
                                if (l13 == null) {
                                    l13 = com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy.insertOrUpdate(realm, purpose2, cache);
                                }
                                i10 = c0_2.a(l13, osList10, i10, i10, 1);
                            }
                        }
                        // Four nullable string columns close the row; each null writes an explicit
                        // null.
                        String realmGet$sessionLimit = packages.realmGet$sessionLimit();
                        if (realmGet$sessionLimit != null) {
                            Table.nativeSetString(tableNativePtr3, columnInfo3.sessionLimitIndex, j2, realmGet$sessionLimit, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr3, columnInfo3.sessionLimitIndex, j2, false);
                        }
                        String realmGet$concurrentUsers = packages.realmGet$concurrentUsers();
                        if (realmGet$concurrentUsers != null) {
                            Table.nativeSetString(tableNativePtr3, columnInfo3.concurrentUsersIndex, j2, realmGet$concurrentUsers, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr3, columnInfo3.concurrentUsersIndex, j2, false);
                        }
                        String realmGet$multiLogin = packages.realmGet$multiLogin();
                        if (realmGet$multiLogin != null) {
                            Table.nativeSetString(tableNativePtr3, columnInfo3.multiLoginIndex, j2, realmGet$multiLogin, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr3, columnInfo3.multiLoginIndex, j2, false);
                        }
                        String realmGet$accounts = packages.realmGet$accounts();
                        if (realmGet$accounts != null) {
                            Table.nativeSetString(tableNativePtr3, columnInfo3.accountsIndex, j2, realmGet$accounts, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr3, columnInfo3.accountsIndex, j2, false);
                        }
                    }
                } else if (clazz.equals(Country.class)) {
                    // Country, like the other delegated classes, passes the partly consumed
                    // iterator and the shared cache to the proxy's bulk overload, which handles
                    // the remaining elements.
                    com_lorrovia_bpc_repository_repoModels_CountryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Extras.class)) {
                    // Extras: same shape as the Purpose loop, with only scalar columns after the
                    // key.
                    Table table4 = realm.getSchema().getTable(Extras.class);
                    long tableNativePtr4 = table4.getNativePtr();
                    com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy.ExtrasColumnInfo columnInfo4 = (com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy.ExtrasColumnInfo) realm.getSchema().getColumnInfo(Extras.class);
                    long idIndex4 = columnInfo4.idIndex;
                    while (iterator.hasNext()) {
                        Extras extras = (Extras) iterator.next();
                        if (cache.containsKey(extras)) {
                            continue;
                        }
                        if (extras instanceof RealmObjectProxy) {
                            RealmObjectProxy realmObjectProxy4 = (RealmObjectProxy) extras;
                            if (realmObjectProxy4.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy4.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(extras, realmObjectProxy4.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }
                        long j3;
                        // A null id skips the search entirely and goes straight to row creation
                        // with a null key; a non-null id is searched as an integer.
                        Object value2 = extras.realmGet$id();
                        if (value2 != null) {
                            j3 = Table.nativeFindFirstInt(tableNativePtr4, idIndex4, extras.realmGet$id());
                        } else {
                            j3 = -1L;
                        }
                        if (j3 == -1L) {
                            j3 = OsObject.createRowWithPrimaryKey(table4, idIndex4, extras.realmGet$id());
                        }
                        cache.put(extras, j3);
                        String realmGet$apiUrlJson = extras.realmGet$apiUrlJson();
                        if (realmGet$apiUrlJson != null) {
                            Table.nativeSetString(tableNativePtr4, columnInfo4.apiUrlJsonIndex, j3, realmGet$apiUrlJson, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr4, columnInfo4.apiUrlJsonIndex, j3, false);
                        }
                        String realmGet$successfulUrl = extras.realmGet$successfulUrl();
                        if (realmGet$successfulUrl != null) {
                            Table.nativeSetString(tableNativePtr4, columnInfo4.successfulUrlIndex, j3, realmGet$successfulUrl, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr4, columnInfo4.successfulUrlIndex, j3, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr4, columnInfo4.activeIndex, j3, extras.realmGet$active(), false);
                    }
                } else if (clazz.equals(DefaultAccount.class)) {
                    // DefaultAccount has no primary-key lookup: every element that is neither
                    // cached nor managed in this file gets a new row through createRow, so writing
                    // the same unmanaged objects in two separate calls adds rows twice, since each
                    // call starts with a fresh cache.
                    Table table5 = realm.getSchema().getTable(DefaultAccount.class);
                    long tableNativePtr5 = table5.getNativePtr();
                    com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.DefaultAccountColumnInfo columnInfo5 = (com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy.DefaultAccountColumnInfo) realm.getSchema().getColumnInfo(DefaultAccount.class);
                    while (iterator.hasNext()) {
                        DefaultAccount defaultAccount = (DefaultAccount) iterator.next();
                        if (cache.containsKey(defaultAccount)) {
                            continue;
                        }
                        if (defaultAccount instanceof RealmObjectProxy) {
                            RealmObjectProxy realmObjectProxy5 = (RealmObjectProxy) defaultAccount;
                            if (realmObjectProxy5.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy5.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(defaultAccount, realmObjectProxy5.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }
                        long newRow = OsObject.createRow(table5);
                        cache.put(defaultAccount, newRow);
                        // vpnPassword and vpnUsername are written as given, with null stored as
                        // null.
                        String realmGet$vpnPassword = defaultAccount.realmGet$vpnPassword();
                        if (realmGet$vpnPassword != null) {
                            Table.nativeSetString(tableNativePtr5, columnInfo5.vpnPasswordIndex, newRow, realmGet$vpnPassword, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr5, columnInfo5.vpnPasswordIndex, newRow, false);
                        }
                        String realmGet$vpnUsername = defaultAccount.realmGet$vpnUsername();
                        if (realmGet$vpnUsername != null) {
                            Table.nativeSetString(tableNativePtr5, columnInfo5.vpnUsernameIndex, newRow, realmGet$vpnUsername, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr5, columnInfo5.vpnUsernameIndex, newRow, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr5, columnInfo5.activeIndex, newRow, defaultAccount.realmGet$active(), false);
                    }
                } else if (clazz.equals(Channels.class)) {
                    com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Reseller.class)) {
                    // Reseller, like DefaultAccount, gets a new row for each uncached unmanaged
                    // element; its id is an ordinary nullable column here, not a lookup key.
                    Table table6 = realm.getSchema().getTable(Reseller.class);
                    long tableNativePtr6 = table6.getNativePtr();
                    com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.ResellerColumnInfo columnInfo6 = (com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy.ResellerColumnInfo) realm.getSchema().getColumnInfo(Reseller.class);
                    while (iterator.hasNext()) {
                        Reseller reseller = (Reseller) iterator.next();
                        if (cache.containsKey(reseller)) {
                            continue;
                        }
                        if (reseller instanceof RealmObjectProxy) {
                            RealmObjectProxy realmObjectProxy6 = (RealmObjectProxy) reseller;
                            if (realmObjectProxy6.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy6.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(reseller, realmObjectProxy6.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }
                        long newRow2 = OsObject.createRow(table6);
                        cache.put(reseller, newRow2);
                        // id is any Number stored through longValue, or null when absent.
                        Number realmGet$id3 = reseller.realmGet$id();
                        if (realmGet$id3 != null) {
                            Table.nativeSetLong(tableNativePtr6, columnInfo6.idIndex, newRow2, realmGet$id3.longValue(), false);
                        } else {
                            Table.nativeSetNull(tableNativePtr6, columnInfo6.idIndex, newRow2, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr6, columnInfo6.activeIndex, newRow2, reseller.realmGet$active(), false);
                        // resellerUid is the last column: a non-null value is written and continue
                        // moves to the next element, skipping the null write below.
                        String realmGet$resellerUid = reseller.realmGet$resellerUid();
                        if (realmGet$resellerUid != null) {
                            Table.nativeSetString(tableNativePtr6, columnInfo6.resellerUidIndex, newRow2, realmGet$resellerUid, false);
                            continue;
                        }
                        Table.nativeSetNull(tableNativePtr6, columnInfo6.resellerUidIndex, newRow2, false);
                    }
                } else if (clazz.equals(OvpnConfigurationProtocol.class)) {
                    // OvpnConfigurationProtocol also gets a new row for each uncached unmanaged
                    // element, with one string column, one Protocol link and active.
                    Table table7 = realm.getSchema().getTable(OvpnConfigurationProtocol.class);
                    long tableNativePtr7 = table7.getNativePtr();
                    com_lorrovia_bpc_repository_repoModels_OvpnConfigurationProtocolRealmProxy.OvpnConfigurationProtocolColumnInfo columnInfo7 = (com_lorrovia_bpc_repository_repoModels_OvpnConfigurationProtocolRealmProxy.OvpnConfigurationProtocolColumnInfo) realm.getSchema().getColumnInfo(OvpnConfigurationProtocol.class);
                    while (iterator.hasNext()) {
                        OvpnConfigurationProtocol ovpnConfigurationProtocol = (OvpnConfigurationProtocol) iterator.next();
                        if (cache.containsKey(ovpnConfigurationProtocol)) {
                            continue;
                        }
                        if (ovpnConfigurationProtocol instanceof RealmObjectProxy) {
                            RealmObjectProxy realmObjectProxy7 = (RealmObjectProxy) ovpnConfigurationProtocol;
                            if (realmObjectProxy7.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy7.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                                cache.put(ovpnConfigurationProtocol, realmObjectProxy7.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }
                        long newRow3 = OsObject.createRow(table7);
                        cache.put(ovpnConfigurationProtocol, newRow3);
                        String realmGet$configuration = ovpnConfigurationProtocol.realmGet$configuration();
                        if (realmGet$configuration != null) {
                            Table.nativeSetString(tableNativePtr7, columnInfo7.configurationIndex, newRow3, realmGet$configuration, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr7, columnInfo7.configurationIndex, newRow3, false);
                        }
                        // The protocol link target is written first, or found in the cache, so the
                        // link points at an existing row.
                        Protocol realmGet$protocol2 = ovpnConfigurationProtocol.realmGet$protocol();
                        if (realmGet$protocol2 != null) {
                            Long l14 = cache.get(realmGet$protocol2);
                            if (l14 == null) {
                                l14 = com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.insertOrUpdate(realm, realmGet$protocol2, cache);
                            }
                            Table.nativeSetLink(tableNativePtr7, columnInfo7.protocolIndex, newRow3, l14, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr7, columnInfo7.protocolIndex, newRow3);
                        }
                        Table.nativeSetBoolean(tableNativePtr7, columnInfo7.activeIndex, newRow3, ovpnConfigurationProtocol.realmGet$active(), false);
                    }
                } else if (clazz.equals(Dns.class)) {
                    // Dns and the classes after it are delegated like Country, each receiving the
                    // same iterator and cache.
                    com_lorrovia_bpc_repository_repoModels_DnsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Group.class)) {
                    com_lorrovia_bpc_repository_repoModels_GroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PurposeProtocolDns.class)) {
                    com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OvpnConfiguration.class)) {
                    com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Timestamp.class)) {
                    com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomAttributes.class)) {
                    com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    com_lorrovia_bpc_repository_repoModels_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(City.class)) {
                    com_lorrovia_bpc_repository_repoModels_CityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CountryProtocolDns.class)) {
                    com_lorrovia_bpc_repository_repoModels_CountryProtocolDnsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Feature.class)) {
                    com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SmartConnect.class)) {
                    com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SmartConnectProtocolDns.class)) {
                    com_lorrovia_bpc_repository_repoModels_SmartConnectProtocolDnsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MasterCustomAttribute.class)) {
                    com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Protocol.class)) {
                    com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CityProtocolDns.class)) {
                    com_lorrovia_bpc_repository_repoModels_CityProtocolDnsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocalData.class)) {
                    com_lorrovia_bpc_repository_repoModels_LocalDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    if (!clazz.equals(DataCenter.class)) {
                        throw getMissingProxyClassException(clazz);
                    }
                    // DataCenter elements are delegated like Country.
                    com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy.insertOrUpdate(realm, iterator, cache);
                }
            }
        }
    }

    /**
     * Builds a managed proxy for clazz bound to the given row. The context is set on the
     * thread-local first, because proxy constructors read it, and cleared in finally so a failed
     * construction leaves no stale context. acceptDefaultValue and excludeFields pass straight
     * through to the context.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String>
            excludeFields) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm is typed Object but cast to BaseRealm, so a non-null value of another type
            // throws ClassCastException before any proxy is built.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);

            E object = null;
            // The null check runs after the context is set; the finally block still clears it when
            // the check throws.
            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
            if (clazz.equals(Purpose.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_PurposeRealmProxy());
            } else if (clazz.equals(ChannelsProtocolDns.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_ChannelsProtocolDnsRealmProxy());
            } else if (clazz.equals(Packages.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_PackagesRealmProxy());
            } else if (clazz.equals(Country.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_CountryRealmProxy());
            } else if (clazz.equals(Extras.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_ExtrasRealmProxy());
            } else if (clazz.equals(DefaultAccount.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_DefaultAccountRealmProxy());
            } else if (clazz.equals(Channels.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_ChannelsRealmProxy());
            } else if (clazz.equals(Reseller.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_ResellerRealmProxy());
            } else if (clazz.equals(OvpnConfigurationProtocol.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_OvpnConfigurationProtocolRealmProxy());
            } else if (clazz.equals(Dns.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_DnsRealmProxy());
            } else if (clazz.equals(Group.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_GroupRealmProxy());
            } else if (clazz.equals(PurposeProtocolDns.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_PurposeProtocolDnsRealmProxy());
            } else if (clazz.equals(OvpnConfiguration.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_OvpnConfigurationRealmProxy());
            } else if (clazz.equals(Timestamp.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_TimestampRealmProxy());
            } else if (clazz.equals(CustomAttributes.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_CustomAttributesRealmProxy());
            } else if (clazz.equals(User.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_UserRealmProxy());
            } else if (clazz.equals(City.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_CityRealmProxy());
            } else if (clazz.equals(CountryProtocolDns.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_CountryProtocolDnsRealmProxy());
            } else if (clazz.equals(Feature.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_FeatureRealmProxy());
            } else if (clazz.equals(SmartConnect.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_SmartConnectRealmProxy());
            } else if (clazz.equals(SmartConnectProtocolDns.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_SmartConnectProtocolDnsRealmProxy());
            } else if (clazz.equals(MasterCustomAttribute.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_MasterCustomAttributeRealmProxy());
            } else if (clazz.equals(Protocol.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_ProtocolRealmProxy());
            } else if (clazz.equals(CityProtocolDns.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_CityProtocolDnsRealmProxy());
            } else if (clazz.equals(LocalData.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_LocalDataRealmProxy());
            } else if (clazz.equals(DataCenter.class)) {
                object = clazz.cast(new com_lorrovia_bpc_repository_repoModels_DataCenterRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // object is non-null here: every branch either assigns a new proxy or throws.
            return object;
        } finally {
            objectContext.clear();
        }
    }

    /**
     * Always true; Realm reads this flag to learn whether the model classes were processed by its
     * transformer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
