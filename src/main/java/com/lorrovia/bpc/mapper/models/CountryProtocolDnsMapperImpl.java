/*
 * Converts country, protocol and DNS records between three object families: input models such as
 * CitiesModel and ServerProtocolModel become core models, core models become repository models
 * whose collections are Realm lists, and repository models become core models again. Every
 * conversion follows one pattern. It asks the shared CycleAvoidingMappingContext for a target
 * already built from the same source and returns it if found. It returns null for a null source.
 * Otherwise it creates the target, registers it (the ArrayList and single-object converters do
 * this themselves) and only then fills its fields. The same context is threaded through every
 * nested call, including into CountryMapper, so one source reached along several paths maps to one
 * target.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import org.mapstruct.factory.Mappers;
import com.lorrovia.bpc.mapper.RealmListFactory;
import com.lorrovia.bpc.repository.repoModels.CountryProtocolDns;
import com.lorrovia.bpc.repository.repoModels.CustomAttributes;
import com.lorrovia.core.models.City;
import com.lorrovia.core.models.CustomAttribute;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.Dns;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.lorrovia.core.models.Protocol;
import com.garvefen.core.models.CitiesModel;
import com.garvefen.core.models.CustomAttributesModel;
import com.garvefen.core.models.DataCenterModel;
import com.garvefen.core.models.ServerProtocolModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;


public class CountryProtocolDnsMapperImpl implements CountryProtocolDnsMapper {

    /**
     * MapStruct-generated CountryMapper; it is given the same context as this class, so countries
     * share the one lookup store used for protocols, DNS entries and attributes in a run.
     */
    private final CountryMapper countryMapper = Mappers.getMapper(CountryMapper.class);

    /**
     * Builds a core City from an input CitiesModel. The id is copied only when the model has one,
     * so a missing id leaves the City's default. Country is handed over as is, not mapped.
     */
    @Override
    public City bpcToCore( CitiesModel citiesModel, CycleAvoidingMappingContext context ) {
        // The lookup comes before the null check and is keyed by the source object plus the wanted
        // target type; a hit returns the earlier result untouched.
        City city = context.getMappedInstance(citiesModel, City.class);
        if (city != null) {
            return city;
        } else if (citiesModel == null) {
            return null;
        } else {
            city = new City();
            // Registering here, before any nested list is mapped, lets the lookup at the top of a
            // nested call find this City if the path leads back to this CitiesModel.
            context.storeMappedInstance(citiesModel, city);
            if (citiesModel.getId() != null) {
                city.setId(citiesModel.getId());
            }

            city.setName(citiesModel.getName());
            city.setDataCenters(this.dataCenterModelListToDataCenterList(citiesModel.getDataCenters(), context));
            city.setCountry(citiesModel.getCountry());
            city.setProtocols(this.serverProtocolModelListToProtocolList(citiesModel.getProtocols(), context));
            city.setCustomAttributes(this.customAttributesModelListToCustomAttributeList(citiesModel.getCustomAttributes(), context));
            // Supported features go into a new ArrayList, so later edits to the model's list do
            // not show on the City; a null list leaves the City's value unset.
            List<String> list = citiesModel.getSupportedFeatures();
            if (list != null) {
                city.setSupportedFeatures(new ArrayList(list));
            }

            return city;
        }
    }

    /**
     * Core-to-repository conversion. The local named coreCountryProtocolDns holds the repository
     * object. Id and the scalar settings are copied. Country goes through
     * CountryMapper.coreToRepo, the protocol through protocolToProtocol1 and the DNS through
     * dnsToDns1, all with the same context.
     */
    @Override
    public CountryProtocolDns coreToRepo( com.lorrovia.core.models.CountryProtocolDns countryProtocolDns, CycleAvoidingMappingContext context ) {
        CountryProtocolDns coreCountryProtocolDns = context.getMappedInstance(countryProtocolDns, CountryProtocolDns.class);
        if (coreCountryProtocolDns != null) {
            return coreCountryProtocolDns;
        } else if (countryProtocolDns == null) {
            return null;
        } else {
            coreCountryProtocolDns = new CountryProtocolDns();
            context.storeMappedInstance(countryProtocolDns, coreCountryProtocolDns);
            coreCountryProtocolDns.setId(countryProtocolDns.getId());
            coreCountryProtocolDns.setCountry(this.countryMapper.coreToRepo(countryProtocolDns.getCountry(), context));
            coreCountryProtocolDns.setProtocol(this.protocolToProtocol1(countryProtocolDns.getProtocol(), context));
            coreCountryProtocolDns.setDns(this.dnsToDns1(countryProtocolDns.getDns(), context));
            coreCountryProtocolDns.setConfigurationVersion(countryProtocolDns.getConfigurationVersion());
            coreCountryProtocolDns.setMultiportEnabled(countryProtocolDns.getMultiportEnabled());
            coreCountryProtocolDns.setPortNumber(countryProtocolDns.getPortNumber());
            coreCountryProtocolDns.setActive(countryProtocolDns.getActive());
            return coreCountryProtocolDns;
        }
    }

    /**
     * Core attributes to a RealmList of repository CustomAttributes, element by element through
     * customAttributeToCustomAttributes in source order. The lookup uses RealmList.class as the
     * target type. The list comes from RealmListFactory, given the context and source, rather than
     * from a constructor followed by storeMappedInstance as in the ArrayList builders.
     */
    public RealmList<CustomAttributes> customAttributeListToCustomAttributesRealmList( List<CustomAttribute> list, CycleAvoidingMappingContext context ) {
        RealmList<CustomAttributes> realmList = context.getMappedInstance(list, RealmList.class);
        if (realmList != null) {
            return realmList;
        } else if (list == null) {
            return null;
        } else {
            realmList = RealmListFactory.create(context, list);
          for (CustomAttribute customAttribute : list) {
            realmList.add(this.customAttributeToCustomAttributes(customAttribute, context));
          }

            return realmList;
        }
    }

    /**
     * Core-to-repository conversion of one attribute. It copies id, value and active flag and maps
     * the master attribute with masterCustomAttributeToMasterCustomAttribute1, which returns the
     * repository type.
     */
    public CustomAttributes customAttributeToCustomAttributes( CustomAttribute customAttribute, CycleAvoidingMappingContext context ) {
        CustomAttributes customAttributes = context.getMappedInstance(customAttribute, CustomAttributes.class);
        if (customAttributes != null) {
            return customAttributes;
        } else if (customAttribute == null) {
            return null;
        } else {
            customAttributes = new CustomAttributes();
            context.storeMappedInstance(customAttribute, customAttributes);
            customAttributes.setCustomAttributeId(customAttribute.getCustomAttributeId());
            customAttributes.setMasterCustomAttribute(this.masterCustomAttributeToMasterCustomAttribute1(customAttribute.getMasterCustomAttribute(), context));
            customAttributes.setValue(customAttribute.getValue());
            customAttributes.setActive(customAttribute.getActive());
            return customAttributes;
        }
    }

    /**
     * Input attribute models to a new ArrayList of core attributes, presized to the source and
     * kept in its order. The list is stored under the source list before elements are mapped, so
     * the same source list reached again is answered by the lookup above.
     */
    public List<CustomAttribute> customAttributesModelListToCustomAttributeList( List<CustomAttributesModel> list, CycleAvoidingMappingContext context ) {
        List<CustomAttribute> list1 = context.getMappedInstance(list, List.class);
        if (list1 != null) {
            return list1;
        } else if (list == null) {
            return null;
        } else {
            list1 = new ArrayList(list.size());
            context.storeMappedInstance(list, list1);
          for (CustomAttributesModel customAttributesModel : list) {
            list1.add(this.customAttributesModelToCustomAttribute(customAttributesModel, context));
          }

            return list1;
        }
    }

    /**
     * Only the value is carried over from the input model; id, master attribute and active flag
     * stay at the new CustomAttribute's defaults.
     */
    public CustomAttribute customAttributesModelToCustomAttribute( CustomAttributesModel customAttributesModel, CycleAvoidingMappingContext context ) {
        CustomAttribute customAttribute = context.getMappedInstance(customAttributesModel, CustomAttribute.class);
        if (customAttribute != null) {
            return customAttribute;
        } else if (customAttributesModel == null) {
            return null;
        } else {
            customAttribute = new CustomAttribute();
            context.storeMappedInstance(customAttributesModel, customAttribute);
            customAttribute.setValue(customAttributesModel.getValue());
            return customAttribute;
        }
    }

    /**
     * Repository-to-core list conversion. It iterates the RealmList directly and sends each
     * element through customAttributesToCustomAttribute into an ArrayList of the same size and
     * order.
     */
    public List<CustomAttribute> customAttributesRealmListToCustomAttributeList( RealmList<CustomAttributes> realmList, CycleAvoidingMappingContext context ) {
        List<CustomAttribute> list = context.getMappedInstance(realmList, List.class);
        if (list != null) {
            return list;
        } else if (realmList == null) {
            return null;
        } else {
          list = new ArrayList(realmList.size());
            context.storeMappedInstance(realmList, list);
          for (CustomAttributes customAttributes : realmList) {
            list.add(this.customAttributesToCustomAttribute(customAttributes, context));
          }

            return list;
        }
    }

    /**
     * Repository-to-core conversion of one attribute. It maps the master attribute and copies
     * value and active flag; customAttributeId is not set in this direction.
     */
    public CustomAttribute customAttributesToCustomAttribute( CustomAttributes customAttributes, CycleAvoidingMappingContext context ) {
        CustomAttribute customAttribute = context.getMappedInstance(customAttributes, CustomAttribute.class);
        if (customAttribute != null) {
            return customAttribute;
        } else if (customAttributes == null) {
            return null;
        } else {
            customAttribute = new CustomAttribute();
            context.storeMappedInstance(customAttributes, customAttribute);
            customAttribute.setMasterCustomAttribute(this.masterCustomAttributeToMasterCustomAttribute(customAttributes.getMasterCustomAttribute(), context));
            customAttribute.setValue(customAttributes.getValue());
            customAttribute.setActive(customAttributes.getActive());
            return customAttribute;
        }
    }

    /**
     * Same ArrayList pattern as the attribute list, delegating each element to
     * dataCenterModelToDataCenter.
     */
    public List<DataCenter> dataCenterModelListToDataCenterList( List<DataCenterModel> list, CycleAvoidingMappingContext context ) {
        List<DataCenter> list1 = context.getMappedInstance(list, List.class);
        if (list1 != null) {
            return list1;
        } else if (list == null) {
            return null;
        } else {
            list1 = new ArrayList(list.size());
            context.storeMappedInstance(list, list1);
          for (DataCenterModel dataCenterModel : list) {
            list1.add(this.dataCenterModelToDataCenter(dataCenterModel, context));
          }

            return list1;
        }
    }

    /**
     * Copies id, host name, ping address and name. The data center's own attribute list goes
     * through the shared list converter with the same context, so an attribute list object also
     * held by a city maps to the same core list.
     */
    public DataCenter dataCenterModelToDataCenter( DataCenterModel dataCenterModel, CycleAvoidingMappingContext context ) {
        DataCenter dataCenter = context.getMappedInstance(dataCenterModel, DataCenter.class);
        if (dataCenter != null) {
            return dataCenter;
        } else if (dataCenterModel == null) {
            return null;
        } else {
            dataCenter = new DataCenter();
            context.storeMappedInstance(dataCenterModel, dataCenter);
            dataCenter.setId(dataCenterModel.getId());
            dataCenter.setHostName(dataCenterModel.getHostName());
            dataCenter.setPingIpAddress(dataCenterModel.getPingIpAddress());
            dataCenter.setName(dataCenterModel.getName());
            dataCenter.setCustomAttributes(this.customAttributesModelListToCustomAttributeList(dataCenterModel.getCustomAttributes(), context));
            return dataCenter;
        }
    }

    /**
     * Core DNS entries to a repository RealmList through dnsToDns1. As with the other RealmList
     * builders, the list comes from RealmListFactory.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Dns> dnsListToDnsRealmList( List<Dns> list, CycleAvoidingMappingContext context ) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList = context.getMappedInstance(list, RealmList.class);
        if (realmList != null) {
            return realmList;
        } else if (list == null) {
            return null;
        } else {
            realmList = RealmListFactory.create(context, list);
          for (Dns dns : list) {
            realmList.add(this.dnsToDns1(dns, context));
          }

            return realmList;
        }
    }

    /**
     * Repository DNS RealmList to a new core ArrayList, each entry through dnsToDns.
     */
    public List<Dns> dnsRealmListToDnsList( RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList, CycleAvoidingMappingContext context ) {
        List<Dns> list = context.getMappedInstance(realmList, List.class);
        if (list != null) {
            return list;
        } else if (realmList == null) {
            return null;
        } else {
          list = new ArrayList(realmList.size());
            context.storeMappedInstance(realmList, list);
          for (com.lorrovia.bpc.repository.repoModels.Dns dns : realmList) {
            list.add(this.dnsToDns(dns, context));
          }

            return list;
        }
    }

    /**
     * Repository-to-core DNS; dnsToDns1 below is the reverse direction. Id, hostname, type and
     * active flag are copied one for one.
     */
    public Dns dnsToDns( com.lorrovia.bpc.repository.repoModels.Dns dns, CycleAvoidingMappingContext context ) {
        Dns dns1 = context.getMappedInstance(dns, Dns.class);
        if (dns1 != null) {
            return dns1;
        } else if (dns == null) {
            return null;
        } else {
            dns1 = new Dns();
            context.storeMappedInstance(dns, dns1);
            dns1.setId(dns.getId());
            dns1.setHostname(dns.getHostname());
            dns1.setType(dns.getType());
            dns1.setActive(dns.getActive());
            return dns1;
        }
    }

    /**
     * Core-to-repository DNS with the same four fields as dnsToDns. It is used both by coreToRepo
     * and by dnsListToDnsRealmList.
     */
    public com.lorrovia.bpc.repository.repoModels.Dns dnsToDns1( Dns dns, CycleAvoidingMappingContext context ) {
        com.lorrovia.bpc.repository.repoModels.Dns dns1 = context.getMappedInstance(dns, com.lorrovia.bpc.repository.repoModels.Dns.class);
        if (dns1 != null) {
            return dns1;
        } else if (dns == null) {
            return null;
        } else {
            dns1 = new com.lorrovia.bpc.repository.repoModels.Dns();
            context.storeMappedInstance(dns, dns1);
            dns1.setId(dns.getId());
            dns1.setHostname(dns.getHostname());
            dns1.setType(dns.getType());
            dns1.setActive(dns.getActive());
            return dns1;
        }
    }

    /**
     * Repository-to-core conversion. Country goes through CountryMapper.fromRepo, the protocol
     * through protocolToProtocol and the DNS through dnsToDns, plus the scalar settings. Unlike
     * coreToRepo, the id is not set on the core object.
     */
    @Override
    public com.lorrovia.core.models.CountryProtocolDns fromRepo( CountryProtocolDns countryProtocolDns, CycleAvoidingMappingContext context ) {
        com.lorrovia.core.models.CountryProtocolDns coreCountryProtocolDns = context.getMappedInstance(countryProtocolDns, com.lorrovia.core.models.CountryProtocolDns.class);
        if (coreCountryProtocolDns != null) {
            return coreCountryProtocolDns;
        } else if (countryProtocolDns == null) {
            return null;
        } else {
            coreCountryProtocolDns = new com.lorrovia.core.models.CountryProtocolDns();
            context.storeMappedInstance(countryProtocolDns, coreCountryProtocolDns);
            coreCountryProtocolDns.setCountry(this.countryMapper.fromRepo(countryProtocolDns.getCountry(), context));
            coreCountryProtocolDns.setProtocol(this.protocolToProtocol(countryProtocolDns.getProtocol(), context));
            coreCountryProtocolDns.setDns(this.dnsToDns(countryProtocolDns.getDns(), context));
            coreCountryProtocolDns.setConfigurationVersion(countryProtocolDns.getConfigurationVersion());
            coreCountryProtocolDns.setMultiportEnabled(countryProtocolDns.getMultiportEnabled());
            coreCountryProtocolDns.setPortNumber(countryProtocolDns.getPortNumber());
            coreCountryProtocolDns.setActive(countryProtocolDns.getActive());
            return coreCountryProtocolDns;
        }
    }

    /**
     * Repository master attribute to core. It copies id, attribute, type and active flag, with no
     * nested mapping.
     */
    public MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute( com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context ) {
        MasterCustomAttribute masterCustomAttribute1 = context.getMappedInstance(masterCustomAttribute, MasterCustomAttribute.class);
        if (masterCustomAttribute1 != null) {
            return masterCustomAttribute1;
        } else if (masterCustomAttribute == null) {
            return null;
        } else {
            masterCustomAttribute1 = new MasterCustomAttribute();
            context.storeMappedInstance(masterCustomAttribute, masterCustomAttribute1);
            masterCustomAttribute1.setId(masterCustomAttribute.getId());
            masterCustomAttribute1.setAttribute(masterCustomAttribute.getAttribute());
            masterCustomAttribute1.setType(masterCustomAttribute.getType());
            masterCustomAttribute1.setActive(masterCustomAttribute.getActive());
            return masterCustomAttribute1;
        }
    }

    /**
     * Core master attribute to repository, the mirror of the method above; the trailing 1 in the
     * name marks the repository return type.
     */
    public com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute1( MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context ) {
        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute1 = context.getMappedInstance(masterCustomAttribute, com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute.class);
        if (masterCustomAttribute1 != null) {
            return masterCustomAttribute1;
        } else if (masterCustomAttribute == null) {
            return null;
        } else {
            masterCustomAttribute1 = new com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute();
            context.storeMappedInstance(masterCustomAttribute, masterCustomAttribute1);
            masterCustomAttribute1.setId(masterCustomAttribute.getId());
            masterCustomAttribute1.setAttribute(masterCustomAttribute.getAttribute());
            masterCustomAttribute1.setType(masterCustomAttribute.getType());
            masterCustomAttribute1.setActive(masterCustomAttribute.getActive());
            return masterCustomAttribute1;
        }
    }

    /**
     * Core protocols to a repository RealmList through protocolToProtocol1. It is reached from
     * protocolToProtocol1 itself for protocol switches, so the two call each other.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> protocolListToProtocolRealmList( List<Protocol> list, CycleAvoidingMappingContext context ) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList = context.getMappedInstance(list, RealmList.class);
        if (realmList != null) {
            return realmList;
        } else if (list == null) {
            return null;
        } else {
            realmList = RealmListFactory.create(context, list);
          for (Protocol protocol : list) {
            realmList.add(this.protocolToProtocol1(protocol, context));
          }

            return realmList;
        }
    }

    /**
     * Repository protocol switches to a new core ArrayList through protocolToProtocol. This method
     * and protocolToProtocol call each other, and the context lookup at the top of each is what
     * ends that loop when a protocol recurs among its switches.
     */
    public List<Protocol> protocolRealmListToProtocolList( RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList, CycleAvoidingMappingContext context ) {
        List<Protocol> list = context.getMappedInstance(realmList, List.class);
        if (list != null) {
            return list;
        } else if (realmList == null) {
            return null;
        } else {
          list = new ArrayList(realmList.size());
            context.storeMappedInstance(realmList, list);
          for (com.lorrovia.bpc.repository.repoModels.Protocol protocol : realmList) {
            list.add(this.protocolToProtocol(protocol, context));
          }

            return list;
        }
    }

    /**
     * Repository-to-core protocol. The target is stored before protocolSwitches is mapped. For
     * example, if protocol A lists A as a switch, the nested protocolToProtocol(A) finds the
     * stored target and returns it, so A's switch list holds A's own core object instead of
     * recursing again.
     */
    public Protocol protocolToProtocol( com.lorrovia.bpc.repository.repoModels.Protocol protocol, CycleAvoidingMappingContext context ) {
        Protocol protocol1 = context.getMappedInstance(protocol, Protocol.class);
        if (protocol1 != null) {
            return protocol1;
        } else if (protocol == null) {
            return null;
        } else {
            protocol1 = new Protocol();
            context.storeMappedInstance(protocol, protocol1);
            protocol1.setProtocol(protocol.getProtocol());
            protocol1.setProtocolSwitches(this.protocolRealmListToProtocolList(protocol.getProtocolSwitches(), context));
            protocol1.setDefaultPortNumber(protocol.getDefaultPortNumber());
            protocol1.setMultiportRange(protocol.getMultiportRange());
            // Multiport is set only when the repository value is non-null, so a missing value
            // leaves the core object's default rather than passing null to the setter.
            if (protocol.isMultiport() != null) {
                protocol1.setMultiport(protocol.isMultiport());
            }

            protocol1.setCustomAttributes(this.customAttributesRealmListToCustomAttributeList(protocol.getCustomAttributes(), context));
            protocol1.setDns(this.dnsRealmListToDnsList(protocol.getDns(), context));
            protocol1.setActive(protocol.getActive());
            return protocol1;
        }
    }

    /**
     * Core-to-repository protocol, mirror of protocolToProtocol. Switches, attributes and DNS
     * entries become RealmLists, and isMultiport is copied unconditionally.
     */
    public com.lorrovia.bpc.repository.repoModels.Protocol protocolToProtocol1( Protocol protocol, CycleAvoidingMappingContext context ) {
        com.lorrovia.bpc.repository.repoModels.Protocol protocol1 = context.getMappedInstance(protocol, com.lorrovia.bpc.repository.repoModels.Protocol.class);
        if (protocol1 != null) {
            return protocol1;
        } else if (protocol == null) {
            return null;
        } else {
            protocol1 = new com.lorrovia.bpc.repository.repoModels.Protocol();
            context.storeMappedInstance(protocol, protocol1);
            protocol1.setProtocol(protocol.getProtocol());
            protocol1.setProtocolSwitches(this.protocolListToProtocolRealmList(protocol.getProtocolSwitches(), context));
            protocol1.setDefaultPortNumber(protocol.getDefaultPortNumber());
            protocol1.setMultiportRange(protocol.getMultiportRange());
            protocol1.setCustomAttributes(this.customAttributeListToCustomAttributesRealmList(protocol.getCustomAttributes(), context));
            protocol1.setDns(this.dnsListToDnsRealmList(protocol.getDns(), context));
            protocol1.setMultiport(protocol.isMultiport());
            protocol1.setActive(protocol.getActive());
            return protocol1;
        }
    }

    /**
     * Input protocol models to a new core ArrayList, each through serverProtocolModelToProtocol.
     */
    public List<Protocol> serverProtocolModelListToProtocolList( List<ServerProtocolModel> list, CycleAvoidingMappingContext context ) {
        List<Protocol> list1 = context.getMappedInstance(list, List.class);
        if (list1 != null) {
            return list1;
        } else if (list == null) {
            return null;
        } else {
            list1 = new ArrayList(list.size());
            context.storeMappedInstance(list, list1);
          for (ServerProtocolModel serverProtocolModel : list) {
            list1.add(this.serverProtocolModelToProtocol(serverProtocolModel, context));
          }

            return list1;
        }
    }

    /**
     * Only the protocol name is copied from the input model; switches, ports, attributes, DNS
     * entries and flags stay at the new Protocol's defaults.
     */
    public Protocol serverProtocolModelToProtocol( ServerProtocolModel serverProtocolModel, CycleAvoidingMappingContext context ) {
        Protocol protocol = context.getMappedInstance(serverProtocolModel, Protocol.class);
        if (protocol != null) {
            return protocol;
        } else if (serverProtocolModel == null) {
            return null;
        } else {
            protocol = new Protocol();
            context.storeMappedInstance(serverProtocolModel, protocol);
            protocol.setProtocol(serverProtocolModel.getProtocol());
            return protocol;
        }
    }
}
