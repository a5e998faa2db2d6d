/*
 * Converts city data between three model families: network models such as CitiesModel into core
 * City objects, core City objects into Realm-backed repository objects, and repository objects
 * back into core ones. The three public entry points are bpcToCore, coreToRepo and fromRepo. Each
 * walks the object graph depth first: every nested collection goes to a list helper, which passes
 * each element to a single-object helper. All helpers share one CycleAvoidingMappingContext and
 * ask it first for a target already mapped from the same source and target type. Single-object and
 * ArrayList helpers register their new target before filling any fields, so back-references can
 * resolve to the object still being built. After that lookup, a null input returns null.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.bpc.mapper.RealmListFactory;
import com.lorrovia.bpc.repository.repoModels.CustomAttributes;
import com.lorrovia.core.models.City;
import com.lorrovia.core.models.CityProtocolDns;
import com.lorrovia.core.models.CustomAttribute;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.Dns;
import com.lorrovia.core.models.Feature;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.lorrovia.core.models.Protocol;
import com.garvefen.core.models.CitiesModel;
import com.garvefen.core.models.CustomAttributesModel;
import com.garvefen.core.models.DataCenterModel;
import com.garvefen.core.models.ServerProtocolModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;


/**
 * The class keeps no fields, so all state for one mapping pass lives in the context argument.
 * Helper names ending in 1 convert core types to repository types, and their unsuffixed twins
 * convert repository types to core types.
 */
public class CityMapperImpl implements CityMapper {
    /**
     * Builds a core City from a network CitiesModel. Only id, name, country, data centers,
     * protocols, custom attributes and supported features are carried over. Active, features and
     * cityProtocolDns keep whatever values a new City starts with. The context lookup comes before
     * the null check, so a model already mapped in this pass returns the same City instance.
     */
    @Override
    public City bpcToCore(CitiesModel citiesModel, CycleAvoidingMappingContext context) {
        {
            City city_ = context.getMappedInstance(citiesModel, City.class);
            if (city_ != null) {
                return city_;
            }
        }
        if (citiesModel == null) {
            return null;
        }
        City city = new City();
        // The City is registered before its children are mapped, so a nested lookup for the same
        // model finds this instance instead of building a second one.
        context.storeMappedInstance(citiesModel, city);
        // The id is copied only when present. A model without an id leaves the id a new City
        // starts with, rather than passing null to the setter.
        if (citiesModel.getId() != null) {
            city.setId(citiesModel.getId());
        }
        city.setName(citiesModel.getName());
        // Data center models go through the list helper, which maps each element and each
        // element's custom attributes in source order.
        List<DataCenter> list = dataCenterModelListToDataCenterList(citiesModel.getDataCenters(), context);
        city.setDataCenters(list);
        city.setCountry(citiesModel.getCountry());
        List<Protocol> list1 = serverProtocolModelListToProtocolList(citiesModel.getProtocols(), context);
        city.setProtocols(list1);
        List<CustomAttribute> list2 = customAttributesModelListToCustomAttributeList(citiesModel.getCustomAttributes(), context);
        city.setCustomAttributes(list2);
        // Supported features are copied into a fresh ArrayList, so later changes to the model's
        // list do not reach the City. A null list skips the setter and leaves the City's initial
        // value.
        List<String> list3 = citiesModel.getSupportedFeatures();
        if (list3 != null) {
            city.setSupportedFeatures(new ArrayList<String>(list3));
        }
        return city;
    }

    /**
     * Builds a repository RealmList of CityProtocolDns from core entries, converting each one with
     * cityProtocolDnsToCityProtocolDns1. This method does not call storeMappedInstance itself.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> cityProtocolDnsListToCityProtocolDnsRealmList(List<com.lorrovia.core.models.CityProtocolDns> list, CycleAvoidingMappingContext context) {
        {
            RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> realmList_ = context.getMappedInstance(list, RealmList.class);
            if (realmList_ != null) {
                return realmList_;
            }
        }
        if (list == null) {
            return null;
        }
        // The list is created through RealmListFactory.create, which receives both the context
        // and the source list. Entries are then appended one by one in source order.
        RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> realmList = RealmListFactory.create(context, list);
        for (com.lorrovia.core.models.CityProtocolDns cityProtocolDns : list) {
            realmList.add(cityProtocolDnsToCityProtocolDns1(cityProtocolDns, context));
        }
        return realmList;
    }

    /**
     * Turns a RealmList of repository CityProtocolDns into an ArrayList of core entries. The list
     * is stored in the context before the loop, so element mapping that reaches this same
     * RealmList again gets the list being filled.
     */
    public List<CityProtocolDns> cityProtocolDnsRealmListToCityProtocolDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> realmList, CycleAvoidingMappingContext context) {
        {
            List<CityProtocolDns> list_ = context.getMappedInstance(realmList, List.class);
            if (list_ != null) {
                return list_;
            }
        }
        if (realmList == null) {
            return null;
        }
        // The list is sized to the source up front, so adding every element needs no regrowth.
        List<CityProtocolDns> list = new ArrayList<CityProtocolDns>(realmList.size());
        context.storeMappedInstance(realmList, list);
        for (com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns : realmList) {
            list.add(cityProtocolDnsToCityProtocolDns(cityProtocolDns, context));
        }
        return list;
    }

    /**
     * Converts one repository CityProtocolDns to its core form. City, protocol and dns are
     * converted through fromRepo, protocolToProtocol and dnsToDns. Configuration version,
     * multiport flag, port number and active flag are copied directly.
     */
    public com.lorrovia.core.models.CityProtocolDns cityProtocolDnsToCityProtocolDns(com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.core.models.CityProtocolDns cityProtocolDns_ = context.getMappedInstance(cityProtocolDns, com.lorrovia.core.models.CityProtocolDns.class);
            if (cityProtocolDns_ != null) {
                return cityProtocolDns_;
            }
        }
        if (cityProtocolDns == null) {
            return null;
        }
        com.lorrovia.core.models.CityProtocolDns cityProtocolDns1 = new com.lorrovia.core.models.CityProtocolDns();
        context.storeMappedInstance(cityProtocolDns, cityProtocolDns1);
        // When fromRepo is the caller, the owning City is still being built here. Example:
        // fromRepo(C) stores C1 and then maps C's CityProtocolDns list. For an entry whose
        // getCity() is C, the lookup at the start of fromRepo returns C1, so the link points back
        // to C1 rather than recursing without end.
        cityProtocolDns1.setCity(fromRepo(cityProtocolDns.getCity(), context));
        cityProtocolDns1.setProtocol(protocolToProtocol(cityProtocolDns.getProtocol(), context));
        cityProtocolDns1.setDns(dnsToDns(cityProtocolDns.getDns(), context));
        cityProtocolDns1.setConfigurationVersion(cityProtocolDns.getConfigurationVersion());
        cityProtocolDns1.setMultiportEnabled(cityProtocolDns.getMultiportEnabled());
        cityProtocolDns1.setPortNumber(cityProtocolDns.getPortNumber());
        cityProtocolDns1.setActive(cityProtocolDns.getActive());
        return cityProtocolDns1;
    }

    /**
     * Core-to-repository counterpart of the method above. Here the id is carried over too, and
     * nested references go through coreToRepo, protocolToProtocol1 and dnsToDns1.
     */
    public com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDnsToCityProtocolDns1(com.lorrovia.core.models.CityProtocolDns cityProtocolDns, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns_ = context.getMappedInstance(cityProtocolDns, com.lorrovia.bpc.repository.repoModels.CityProtocolDns.class);
            if (cityProtocolDns_ != null) {
                return cityProtocolDns_;
            }
        }
        if (cityProtocolDns == null) {
            return null;
        }
        com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns1 = new com.lorrovia.bpc.repository.repoModels.CityProtocolDns();
        context.storeMappedInstance(cityProtocolDns, cityProtocolDns1);
        cityProtocolDns1.setId(cityProtocolDns.getId());
        // When coreToRepo is the caller, this resolves the owner through the context. Example:
        // coreToRepo(C) stores R before mapping C's CityProtocolDns list. An entry whose getCity()
        // is C then gets R back from the lookup.
        cityProtocolDns1.setCity(coreToRepo(cityProtocolDns.getCity(), context));
        // coreToRepo maps the city's protocols before this list. So a core Protocol that also
        // appears in city.getProtocols() is found in the context here, and the entry references
        // the repository Protocol already placed in that list.
        cityProtocolDns1.setProtocol(protocolToProtocol1(cityProtocolDns.getProtocol(), context));
        cityProtocolDns1.setDns(dnsToDns1(cityProtocolDns.getDns(), context));
        cityProtocolDns1.setConfigurationVersion(cityProtocolDns.getConfigurationVersion());
        cityProtocolDns1.setMultiportEnabled(cityProtocolDns.getMultiportEnabled());
        cityProtocolDns1.setPortNumber(cityProtocolDns.getPortNumber());
        cityProtocolDns1.setActive(cityProtocolDns.getActive());
        return cityProtocolDns1;
    }

    /**
     * Maps a core City to a repository City, including every collection: data centers, protocols,
     * custom attributes, CityProtocolDns links, supported features and features. Unlike the two
     * methods that build core Cities, this copies the id without a null check.
     */
    @Override
    public com.lorrovia.bpc.repository.repoModels.City coreToRepo(City city, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.bpc.repository.repoModels.City city_ = context.getMappedInstance(city, com.lorrovia.bpc.repository.repoModels.City.class);
            if (city_ != null) {
                return city_;
            }
        }
        if (city == null) {
            return null;
        }
        com.lorrovia.bpc.repository.repoModels.City city1 = new com.lorrovia.bpc.repository.repoModels.City();
        // The target is stored before any collection is mapped, which is what lets CityProtocolDns
        // entries that point back to this City reuse city1.
        context.storeMappedInstance(city, city1);
        city1.setId(city.getId());
        city1.setDataCenters(dataCenterListToDataCenterRealmList(city.getDataCenters(), context));
        city1.setCountry(city.getCountry());
        city1.setName(city.getName());
        // Each protocol is converted with protocolToProtocol1, which also recurses into the
        // protocol's switch protocols.
        city1.setProtocols(protocolListToProtocolRealmList(city.getProtocols(), context));
        city1.setCustomAttributes(customAttributeListToCustomAttributesRealmList(city.getCustomAttributes(), context));
        // This runs after data centers, protocols and custom attributes are mapped. The protocol,
        // dns and city references inside each entry can therefore come back from the context as
        // objects already built for the lists above.
        city1.setCityProtocolDns(cityProtocolDnsListToCityProtocolDnsRealmList(city.getCityProtocolDns(), context));
        city1.setActive(city.getActive());
        // Supported feature strings are copied one by one into a RealmList. A null source list
        // gives null.
        city1.setSupportedFeatures(stringListToStringRealmList(city.getSupportedFeatures(), context));
        city1.setFeatures(featureListToFeatureRealmList(city.getFeatures(), context));
        return city1;
    }

    /**
     * Core-to-repository list conversion for custom attributes. Each entry becomes a
     * CustomAttributes through customAttributeToCustomAttributes, in source order.
     */
    public RealmList<CustomAttributes> customAttributeListToCustomAttributesRealmList(List<CustomAttribute> list, CycleAvoidingMappingContext context) {
        {
            RealmList<CustomAttributes> realmList_ = context.getMappedInstance(list, RealmList.class);
            if (realmList_ != null) {
                return realmList_;
            }
        }
        if (list == null) {
            return null;
        }
        RealmList<CustomAttributes> realmList = RealmListFactory.create(context, list);
        for (CustomAttribute customAttribute : list) {
            realmList.add(customAttributeToCustomAttributes(customAttribute, context));
        }
        return realmList;
    }

    /**
     * Copies custom attribute id, master attribute, value and active flag into a repository
     * CustomAttributes. The master attribute goes through the core-to-repository master mapper, so
     * within one pass a core MasterCustomAttribute shared by several attributes maps to a single
     * repository object.
     */
    public CustomAttributes customAttributeToCustomAttributes(CustomAttribute customAttribute, CycleAvoidingMappingContext context) {
        {
            CustomAttributes customAttributes_ = context.getMappedInstance(customAttribute, CustomAttributes.class);
            if (customAttributes_ != null) {
                return customAttributes_;
            }
        }
        if (customAttribute == null) {
            return null;
        }
        CustomAttributes customAttributes = new CustomAttributes();
        context.storeMappedInstance(customAttribute, customAttributes);
        customAttributes.setCustomAttributeId(customAttribute.getCustomAttributeId());
        customAttributes.setMasterCustomAttribute(masterCustomAttributeToMasterCustomAttribute1(customAttribute.getMasterCustomAttribute(), context));
        customAttributes.setValue(customAttribute.getValue());
        customAttributes.setActive(customAttribute.getActive());
        return customAttributes;
    }

    /**
     * Converts network custom attribute models to core ones. bpcToCore reaches it both for the
     * city's own attributes and, through dataCenterModelToDataCenter, for each data center's
     * attributes.
     */
    public List<CustomAttribute> customAttributesModelListToCustomAttributeList(List<CustomAttributesModel> list, CycleAvoidingMappingContext context) {
        {
            List<CustomAttribute> list_ = context.getMappedInstance(list, List.class);
            if (list_ != null) {
                return list_;
            }
        }
        if (list == null) {
            return null;
        }
        // The result is registered before the loop, so a later request for this same source list
        // returns this ArrayList.
        List<CustomAttribute> list1 = new ArrayList<CustomAttribute>(list.size());
        context.storeMappedInstance(list, list1);
        for (CustomAttributesModel customAttributesModel : list) {
            list1.add(customAttributesModelToCustomAttribute(customAttributesModel, context));
        }
        return list1;
    }

    /**
     * Only the value is taken from the model. Every other field of the new core CustomAttribute
     * keeps its initial value.
     */
    public CustomAttribute customAttributesModelToCustomAttribute(CustomAttributesModel customAttributesModel, CycleAvoidingMappingContext context) {
        {
            CustomAttribute customAttribute_ = context.getMappedInstance(customAttributesModel, CustomAttribute.class);
            if (customAttribute_ != null) {
                return customAttribute_;
            }
        }
        if (customAttributesModel == null) {
            return null;
        }
        CustomAttribute customAttribute = new CustomAttribute();
        context.storeMappedInstance(customAttributesModel, customAttribute);
        customAttribute.setValue(customAttributesModel.getValue());
        return customAttribute;
    }

    /**
     * Repository-to-core list conversion for custom attributes. It is used for cities, data
     * centers and protocols alike, so one context entry per source RealmList covers all of those
     * callers.
     */
    public List<CustomAttribute> customAttributesRealmListToCustomAttributeList(RealmList<CustomAttributes> realmList, CycleAvoidingMappingContext context) {
        {
            List<CustomAttribute> list_ = context.getMappedInstance(realmList, List.class);
            if (list_ != null) {
                return list_;
            }
        }
        if (realmList == null) {
            return null;
        }
        List<CustomAttribute> list = new ArrayList<CustomAttribute>(realmList.size());
        context.storeMappedInstance(realmList, list);
        for (CustomAttributes customAttributes : realmList) {
            list.add(customAttributesToCustomAttribute(customAttributes, context));
        }
        return list;
    }

    /**
     * Builds a core CustomAttribute from a repository one, copying the master attribute (through
     * the repository-to-core master mapper), the value and the active flag.
     */
    public CustomAttribute customAttributesToCustomAttribute(CustomAttributes customAttributes, CycleAvoidingMappingContext context) {
        {
            CustomAttribute customAttribute_ = context.getMappedInstance(customAttributes, CustomAttribute.class);
            if (customAttribute_ != null) {
                return customAttribute_;
            }
        }
        if (customAttributes == null) {
            return null;
        }
        CustomAttribute customAttribute = new CustomAttribute();
        context.storeMappedInstance(customAttributes, customAttribute);
        customAttribute.setMasterCustomAttribute(masterCustomAttributeToMasterCustomAttribute(customAttributes.getMasterCustomAttribute(), context));
        customAttribute.setValue(customAttributes.getValue());
        customAttribute.setActive(customAttributes.getActive());
        return customAttribute;
    }

    /**
     * Core-to-repository list conversion for data centers. Each element goes through
     * dataCenterToDataCenter1 in source order.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> dataCenterListToDataCenterRealmList(List<com.lorrovia.core.models.DataCenter> list, CycleAvoidingMappingContext context) {
        {
            RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> realmList_ = context.getMappedInstance(list, RealmList.class);
            if (realmList_ != null) {
                return realmList_;
            }
        }
        if (list == null) {
            return null;
        }
        RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> realmList = RealmListFactory.create(context, list);
        for (com.lorrovia.core.models.DataCenter dataCenter : list) {
            realmList.add(dataCenterToDataCenter1(dataCenter, context));
        }
        return realmList;
    }

    /**
     * Network-to-core list conversion for data centers, registering the new ArrayList before
     * mapping its elements.
     */
    public List<com.lorrovia.core.models.DataCenter> dataCenterModelListToDataCenterList(List<DataCenterModel> list, CycleAvoidingMappingContext context) {
        {
            List<com.lorrovia.core.models.DataCenter> list_ = context.getMappedInstance(list, List.class);
            if (list_ != null) {
                return list_;
            }
        }
        if (list == null) {
            return null;
        }
        List<com.lorrovia.core.models.DataCenter> list1 = new ArrayList<com.lorrovia.core.models.DataCenter>(list.size());
        context.storeMappedInstance(list, list1);
        for (DataCenterModel dataCenterModel : list) {
            list1.add(dataCenterModelToDataCenter(dataCenterModel, context));
        }
        return list1;
    }

    /**
     * Builds a core DataCenter from a network model: id, host name, ping address, name and custom
     * attributes. No active flag is set from the model.
     */
    public com.lorrovia.core.models.DataCenter dataCenterModelToDataCenter(DataCenterModel dataCenterModel, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.core.models.DataCenter dataCenter_ = context.getMappedInstance(dataCenterModel, com.lorrovia.core.models.DataCenter.class);
            if (dataCenter_ != null) {
                return dataCenter_;
            }
        }
        if (dataCenterModel == null) {
            return null;
        }
        com.lorrovia.core.models.DataCenter dataCenter = new com.lorrovia.core.models.DataCenter();
        context.storeMappedInstance(dataCenterModel, dataCenter);
        dataCenter.setId(dataCenterModel.getId());
        dataCenter.setHostName(dataCenterModel.getHostName());
        dataCenter.setPingIpAddress(dataCenterModel.getPingIpAddress());
        dataCenter.setName(dataCenterModel.getName());
        // Custom attribute models go through the same list helper used for the city itself. A list
        // object already converted earlier in this pass comes back from the context as the earlier
        // result.
        List<CustomAttribute> list = customAttributesModelListToCustomAttributeList(dataCenterModel.getCustomAttributes(), context);
        dataCenter.setCustomAttributes(list);
        return dataCenter;
    }

    /**
     * Repository-to-core list conversion for data centers, sized to the source and registered
     * before the loop.
     */
    public List<com.lorrovia.core.models.DataCenter> dataCenterRealmListToDataCenterList(RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> realmList, CycleAvoidingMappingContext context) {
        {
            List<com.lorrovia.core.models.DataCenter> list_ = context.getMappedInstance(realmList, List.class);
            if (list_ != null) {
                return list_;
            }
        }
        if (realmList == null) {
            return null;
        }
        List<com.lorrovia.core.models.DataCenter> list = new ArrayList<com.lorrovia.core.models.DataCenter>(realmList.size());
        context.storeMappedInstance(realmList, list);
        for (com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter : realmList) {
            list.add(dataCenterToDataCenter(dataCenter, context));
        }
        return list;
    }

    /**
     * Repository-to-core data center conversion. It copies the same fields as the network variant
     * plus the active flag, and its custom attributes come from the repository RealmList.
     */
    public com.lorrovia.core.models.DataCenter dataCenterToDataCenter(com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.core.models.DataCenter dataCenter_ = context.getMappedInstance(dataCenter, com.lorrovia.core.models.DataCenter.class);
            if (dataCenter_ != null) {
                return dataCenter_;
            }
        }
        if (dataCenter == null) {
            return null;
        }
        com.lorrovia.core.models.DataCenter dataCenter1 = new com.lorrovia.core.models.DataCenter();
        context.storeMappedInstance(dataCenter, dataCenter1);
        dataCenter1.setId(dataCenter.getId());
        dataCenter1.setHostName(dataCenter.getHostName());
        dataCenter1.setPingIpAddress(dataCenter.getPingIpAddress());
        dataCenter1.setName(dataCenter.getName());
        List<CustomAttribute> list = customAttributesRealmListToCustomAttributeList(dataCenter.getCustomAttributes(), context);
        dataCenter1.setCustomAttributes(list);
        dataCenter1.setActive(dataCenter.getActive());
        return dataCenter1;
    }

    /**
     * Core-to-repository data center conversion. Custom attributes become a RealmList through
     * customAttributeListToCustomAttributesRealmList, and the active flag is copied.
     */
    public com.lorrovia.bpc.repository.repoModels.DataCenter dataCenterToDataCenter1(com.lorrovia.core.models.DataCenter dataCenter, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter_ = context.getMappedInstance(dataCenter, com.lorrovia.bpc.repository.repoModels.DataCenter.class);
            if (dataCenter_ != null) {
                return dataCenter_;
            }
        }
        if (dataCenter == null) {
            return null;
        }
        com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter1 = new com.lorrovia.bpc.repository.repoModels.DataCenter();
        context.storeMappedInstance(dataCenter, dataCenter1);
        dataCenter1.setId(dataCenter.getId());
        dataCenter1.setHostName(dataCenter.getHostName());
        dataCenter1.setPingIpAddress(dataCenter.getPingIpAddress());
        dataCenter1.setName(dataCenter.getName());
        RealmList<CustomAttributes> realmList = customAttributeListToCustomAttributesRealmList(dataCenter.getCustomAttributes(), context);
        dataCenter1.setCustomAttributes(realmList);
        dataCenter1.setActive(dataCenter.getActive());
        return dataCenter1;
    }

    /**
     * Core-to-repository list conversion for Dns entries, reached from protocolToProtocol1 for
     * each protocol's dns list.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Dns> dnsListToDnsRealmList(List<com.lorrovia.core.models.Dns> list, CycleAvoidingMappingContext context) {
        {
            RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList_ = context.getMappedInstance(list, RealmList.class);
            if (realmList_ != null) {
                return realmList_;
            }
        }
        if (list == null) {
            return null;
        }
        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList = RealmListFactory.create(context, list);
        for (com.lorrovia.core.models.Dns dns : list) {
            realmList.add(dnsToDns1(dns, context));
        }
        return realmList;
    }

    /**
     * Repository-to-core list conversion for Dns entries, reached from protocolToProtocol.
     */
    public List<com.lorrovia.core.models.Dns> dnsRealmListToDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList, CycleAvoidingMappingContext context) {
        {
            List<com.lorrovia.core.models.Dns> list_ = context.getMappedInstance(realmList, List.class);
            if (list_ != null) {
                return list_;
            }
        }
        if (realmList == null) {
            return null;
        }
        List<com.lorrovia.core.models.Dns> list = new ArrayList<com.lorrovia.core.models.Dns>(realmList.size());
        context.storeMappedInstance(realmList, list);
        for (com.lorrovia.bpc.repository.repoModels.Dns dns : realmList) {
            list.add(dnsToDns(dns, context));
        }
        return list;
    }

    /**
     * Copies id, hostname, type and active flag from a repository Dns to a new core Dns. The same
     * repository Dns reached from several protocols maps to one core instance within a pass.
     */
    public com.lorrovia.core.models.Dns dnsToDns(com.lorrovia.bpc.repository.repoModels.Dns dns, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.core.models.Dns dns_ = context.getMappedInstance(dns, com.lorrovia.core.models.Dns.class);
            if (dns_ != null) {
                return dns_;
            }
        }
        if (dns == null) {
            return null;
        }
        com.lorrovia.core.models.Dns dns1 = new com.lorrovia.core.models.Dns();
        context.storeMappedInstance(dns, dns1);
        dns1.setId(dns.getId());
        dns1.setHostname(dns.getHostname());
        dns1.setType(dns.getType());
        dns1.setActive(dns.getActive());
        return dns1;
    }

    /**
     * Copies the same four Dns fields in the core-to-repository direction. CityProtocolDns entries
     * and protocol dns lists share results through the context.
     */
    public com.lorrovia.bpc.repository.repoModels.Dns dnsToDns1(com.lorrovia.core.models.Dns dns, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.bpc.repository.repoModels.Dns dns_ = context.getMappedInstance(dns, com.lorrovia.bpc.repository.repoModels.Dns.class);
            if (dns_ != null) {
                return dns_;
            }
        }
        if (dns == null) {
            return null;
        }
        com.lorrovia.bpc.repository.repoModels.Dns dns1 = new com.lorrovia.bpc.repository.repoModels.Dns();
        context.storeMappedInstance(dns, dns1);
        dns1.setId(dns.getId());
        dns1.setHostname(dns.getHostname());
        dns1.setType(dns.getType());
        dns1.setActive(dns.getActive());
        return dns1;
    }

    /**
     * Core-to-repository list conversion for features, used only by coreToRepo.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Feature> featureListToFeatureRealmList(List<Feature> list, CycleAvoidingMappingContext context) {
        {
            RealmList<com.lorrovia.bpc.repository.repoModels.Feature> realmList_ = context.getMappedInstance(list, RealmList.class);
            if (realmList_ != null) {
                return realmList_;
            }
        }
        if (list == null) {
            return null;
        }
        RealmList<com.lorrovia.bpc.repository.repoModels.Feature> realmList = RealmListFactory.create(context, list);
        for (Feature feature : list) {
            realmList.add(featureToFeature1(feature, context));
        }
        return realmList;
    }

    /**
     * Repository-to-core list conversion for features, used only by fromRepo.
     */
    public List<Feature> featureRealmListToFeatureList(RealmList<com.lorrovia.bpc.repository.repoModels.Feature> realmList, CycleAvoidingMappingContext context) {
        {
            List<Feature> list_ = context.getMappedInstance(realmList, List.class);
            if (list_ != null) {
                return list_;
            }
        }
        if (realmList == null) {
            return null;
        }
        List<Feature> list = new ArrayList<Feature>(realmList.size());
        context.storeMappedInstance(realmList, list);
        for (com.lorrovia.bpc.repository.repoModels.Feature feature : realmList) {
            list.add(featureToFeature(feature, context));
        }
        return list;
    }

    /**
     * Copies id, name, type and active flag from a repository Feature into a new core Feature.
     */
    public Feature featureToFeature(com.lorrovia.bpc.repository.repoModels.Feature feature, CycleAvoidingMappingContext context) {
        {
            Feature feature_ = context.getMappedInstance(feature, Feature.class);
            if (feature_ != null) {
                return feature_;
            }
        }
        if (feature == null) {
            return null;
        }
        Feature feature1 = new Feature();
        context.storeMappedInstance(feature, feature1);
        feature1.setId(feature.getId());
        feature1.setName(feature.getName());
        feature1.setType(feature.getType());
        feature1.setActive(feature.getActive());
        return feature1;
    }

    /**
     * Copies id, name, type and active flag from a core Feature into a new repository Feature.
     */
    public com.lorrovia.bpc.repository.repoModels.Feature featureToFeature1(Feature feature, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.bpc.repository.repoModels.Feature feature_ = context.getMappedInstance(feature, com.lorrovia.bpc.repository.repoModels.Feature.class);
            if (feature_ != null) {
                return feature_;
            }
        }
        if (feature == null) {
            return null;
        }
        com.lorrovia.bpc.repository.repoModels.Feature feature1 = new com.lorrovia.bpc.repository.repoModels.Feature();
        context.storeMappedInstance(feature, feature1);
        feature1.setId(feature.getId());
        feature1.setName(feature.getName());
        feature1.setType(feature.getType());
        feature1.setActive(feature.getActive());
        return feature1;
    }

    /**
     * Rebuilds a core City from a repository City, mirroring coreToRepo. All collections, the
     * CityProtocolDns links and the active flag are mapped back, with each RealmList turned into
     * an ArrayList.
     */
    @Override
    public City fromRepo(com.lorrovia.bpc.repository.repoModels.City city, CycleAvoidingMappingContext context) {
        {
            City city_ = context.getMappedInstance(city, City.class);
            if (city_ != null) {
                return city_;
            }
        }
        if (city == null) {
            return null;
        }
        City city1 = new City();
        // The City is stored before its children, so CityProtocolDns entries that refer back to
        // this repository City resolve to city1.
        context.storeMappedInstance(city, city1);
        // The id is guarded the same way as in bpcToCore: a null id leaves the new City's initial
        // id in place.
        if (city.getId() != null) {
            city1.setId(city.getId());
        }
        city1.setName(city.getName());
        List<DataCenter> list = dataCenterRealmListToDataCenterList(city.getDataCenters(), context);
        city1.setDataCenters(list);
        city1.setCountry(city.getCountry());
        List<Protocol> list1 = protocolRealmListToProtocolList(city.getProtocols(), context);
        city1.setProtocols(list1);
        List<CustomAttribute> list2 = customAttributesRealmListToCustomAttributeList(city.getCustomAttributes(), context);
        city1.setCustomAttributes(list2);
        // This is the step that closes the City/CityProtocolDns cycle. Each entry's back-reference
        // is looked up in the context and finds city1.
        List<CityProtocolDns> list3 = cityProtocolDnsRealmListToCityProtocolDnsList(city.getCityProtocolDns(), context);
        city1.setCityProtocolDns(list3);
        city1.setActive(city.getActive());
        // The RealmList of strings is copied into a plain ArrayList, so the core City holds its
        // own list rather than the repository's. A null list skips the setter.
        RealmList<String> realmList = city.getSupportedFeatures();
        if (realmList != null) {
            city1.setSupportedFeatures(new ArrayList<String>(realmList));
        }
        List<Feature> list4 = featureRealmListToFeatureList(city.getFeatures(), context);
        city1.setFeatures(list4);
        return city1;
    }

    /**
     * Copies id, attribute, type and active flag from a repository MasterCustomAttribute into a
     * core one.
     */
    public MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute(com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
        {
            MasterCustomAttribute masterCustomAttribute_ = context.getMappedInstance(masterCustomAttribute, MasterCustomAttribute.class);
            if (masterCustomAttribute_ != null) {
                return masterCustomAttribute_;
            }
        }
        if (masterCustomAttribute == null) {
            return null;
        }
        MasterCustomAttribute masterCustomAttribute1 = new MasterCustomAttribute();
        context.storeMappedInstance(masterCustomAttribute, masterCustomAttribute1);
        masterCustomAttribute1.setId(masterCustomAttribute.getId());
        masterCustomAttribute1.setAttribute(masterCustomAttribute.getAttribute());
        masterCustomAttribute1.setType(masterCustomAttribute.getType());
        masterCustomAttribute1.setActive(masterCustomAttribute.getActive());
        return masterCustomAttribute1;
    }

    /**
     * Copies the same four fields from a core MasterCustomAttribute into a repository one.
     */
    public com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute1(MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute_ = context.getMappedInstance(masterCustomAttribute, com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute.class);
            if (masterCustomAttribute_ != null) {
                return masterCustomAttribute_;
            }
        }
        if (masterCustomAttribute == null) {
            return null;
        }
        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute1 = new com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute();
        context.storeMappedInstance(masterCustomAttribute, masterCustomAttribute1);
        masterCustomAttribute1.setId(masterCustomAttribute.getId());
        masterCustomAttribute1.setAttribute(masterCustomAttribute.getAttribute());
        masterCustomAttribute1.setType(masterCustomAttribute.getType());
        masterCustomAttribute1.setActive(masterCustomAttribute.getActive());
        return masterCustomAttribute1;
    }

    /**
     * Core-to-repository protocol list conversion. Together with protocolToProtocol1 it recurses
     * through switch protocols, one level per nesting of getProtocolSwitches.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> protocolListToProtocolRealmList(List<Protocol> list, CycleAvoidingMappingContext context) {
        {
            RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList_ = context.getMappedInstance(list, RealmList.class);
            if (realmList_ != null) {
                return realmList_;
            }
        }
        if (list == null) {
            return null;
        }
        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList = RealmListFactory.create(context, list);
        for (Protocol protocol : list) {
            realmList.add(protocolToProtocol1(protocol, context));
        }
        return realmList;
    }

    /**
     * Repository-to-core protocol list conversion. Together with protocolToProtocol it recurses
     * through switch protocols.
     */
    public List<Protocol> protocolRealmListToProtocolList(RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList, CycleAvoidingMappingContext context) {
        {
            List<Protocol> list_ = context.getMappedInstance(realmList, List.class);
            if (list_ != null) {
                return list_;
            }
        }
        if (realmList == null) {
            return null;
        }
        List<Protocol> list = new ArrayList<Protocol>(realmList.size());
        context.storeMappedInstance(realmList, list);
        for (com.lorrovia.bpc.repository.repoModels.Protocol protocol : realmList) {
            list.add(protocolToProtocol(protocol, context));
        }
        return list;
    }

    /**
     * Rebuilds a core Protocol. Its switch protocols are themselves Protocols, mapped through
     * protocolRealmListToProtocolList and so back through this method.
     */
    public Protocol protocolToProtocol(com.lorrovia.bpc.repository.repoModels.Protocol protocol, CycleAvoidingMappingContext context) {
        {
            Protocol protocol_ = context.getMappedInstance(protocol, Protocol.class);
            if (protocol_ != null) {
                return protocol_;
            }
        }
        if (protocol == null) {
            return null;
        }
        Protocol protocol1 = new Protocol();
        // Storing before the switches are mapped stops self-reference from looping. Example: a
        // repository Protocol P lists P among its switches. P is stored as P1, the switch list
        // maps P, the lookup returns P1, and P1's switches end up holding P1 itself.
        context.storeMappedInstance(protocol, protocol1);
        protocol1.setProtocol(protocol.getProtocol());
        List<Protocol> list = protocolRealmListToProtocolList(protocol.getProtocolSwitches(), context);
        protocol1.setProtocolSwitches(list);
        protocol1.setDefaultPortNumber(protocol.getDefaultPortNumber());
        protocol1.setMultiportRange(protocol.getMultiportRange());
        // The multiport flag is set only when the repository value is non-null. A missing value
        // leaves the core Protocol's initial setting.
        if (protocol.isMultiport() != null) {
            protocol1.setMultiport(protocol.isMultiport());
        }
        List<CustomAttribute> list1 = customAttributesRealmListToCustomAttributeList(protocol.getCustomAttributes(), context);
        protocol1.setCustomAttributes(list1);
        List<com.lorrovia.core.models.Dns> list2 = dnsRealmListToDnsList(protocol.getDns(), context);
        protocol1.setDns(list2);
        protocol1.setActive(protocol.getActive());
        return protocol1;
    }

    /**
     * Core-to-repository protocol conversion. The switches, custom attributes and dns lists become
     * RealmLists, and isMultiport is passed straight to the setter.
     */
    public com.lorrovia.bpc.repository.repoModels.Protocol protocolToProtocol1(Protocol protocol, CycleAvoidingMappingContext context) {
        {
            com.lorrovia.bpc.repository.repoModels.Protocol protocol_ = context.getMappedInstance(protocol, com.lorrovia.bpc.repository.repoModels.Protocol.class);
            if (protocol_ != null) {
                return protocol_;
            }
        }
        if (protocol == null) {
            return null;
        }
        com.lorrovia.bpc.repository.repoModels.Protocol protocol1 = new com.lorrovia.bpc.repository.repoModels.Protocol();
        context.storeMappedInstance(protocol, protocol1);
        protocol1.setProtocol(protocol.getProtocol());
        // The switch list recurses into this method through the list helper. The protocol1 stored
        // above is what a switch pointing back to this protocol receives.
        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList = protocolListToProtocolRealmList(protocol.getProtocolSwitches(), context);
        protocol1.setProtocolSwitches(realmList);
        protocol1.setDefaultPortNumber(protocol.getDefaultPortNumber());
        protocol1.setMultiportRange(protocol.getMultiportRange());
        RealmList<CustomAttributes> realmList1 = customAttributeListToCustomAttributesRealmList(protocol.getCustomAttributes(), context);
        protocol1.setCustomAttributes(realmList1);
        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList2 = dnsListToDnsRealmList(protocol.getDns(), context);
        protocol1.setDns(realmList2);
        protocol1.setMultiport(protocol.isMultiport());
        protocol1.setActive(protocol.getActive());
        return protocol1;
    }

    /**
     * Converts a city's network protocol models into core Protocols, registering the result before
     * mapping elements.
     */
    public List<Protocol> serverProtocolModelListToProtocolList(List<ServerProtocolModel> list, CycleAvoidingMappingContext context) {
        {
            List<Protocol> list_ = context.getMappedInstance(list, List.class);
            if (list_ != null) {
                return list_;
            }
        }
        if (list == null) {
            return null;
        }
        List<Protocol> list1 = new ArrayList<Protocol>(list.size());
        context.storeMappedInstance(list, list1);
        for (ServerProtocolModel serverProtocolModel : list) {
            list1.add(serverProtocolModelToProtocol(serverProtocolModel, context));
        }
        return list1;
    }

    /**
     * Only the protocol field is taken from the server model. Ports, multiport settings, switches,
     * custom attributes and dns remain at a new Protocol's initial values.
     */
    public Protocol serverProtocolModelToProtocol(ServerProtocolModel serverProtocolModel, CycleAvoidingMappingContext context) {
        {
            Protocol protocol_ = context.getMappedInstance(serverProtocolModel, Protocol.class);
            if (protocol_ != null) {
                return protocol_;
            }
        }
        if (serverProtocolModel == null) {
            return null;
        }
        Protocol protocol = new Protocol();
        context.storeMappedInstance(serverProtocolModel, protocol);
        protocol.setProtocol(serverProtocolModel.getProtocol());
        return protocol;
    }

    /**
     * Strings need no conversion, so there is no per-element helper or context lookup. The loop
     * keeps source order and adds null elements as they are.
     */
    public RealmList<String> stringListToStringRealmList(List<String> list, CycleAvoidingMappingContext context) {
        {
            RealmList<String> realmList_ = context.getMappedInstance(list, RealmList.class);
            if (realmList_ != null) {
                return realmList_;
            }
        }
        if (list == null) {
            return null;
        }
        RealmList<String> realmList = RealmListFactory.create(context, list);
        for (String string : list) {
            realmList.add(string);
        }
        return realmList;
    }
}
