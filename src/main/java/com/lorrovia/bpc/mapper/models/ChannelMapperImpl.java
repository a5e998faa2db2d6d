/*
 * Converts channel object graphs one way from the garvefen ChannelsModel types to the core Channel
 * types, and both ways between the core types and the Realm-backed repository types, whose
 * collections are RealmLists. Each converter first asks the shared CycleAvoidingMappingContext for
 * a target already built from the same source. It returns null for a null source; otherwise it
 * creates the target, registers it in the context and only then fills the fields by calling the
 * other converters with that same context. Because nested objects such as protocol-DNS entries
 * refer back to their channel, this register-before-fill order lets a later lookup of a source
 * find the object already under construction. List results are new ArrayLists sized to the source,
 * so an empty source gives an empty list while a null source gives null.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.bpc.mapper.RealmListFactory;
import com.lorrovia.bpc.repository.repoModels.Channels;
import com.lorrovia.bpc.repository.repoModels.ChannelsProtocolDns;
import com.lorrovia.bpc.repository.repoModels.CustomAttributes;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.ChannelProtocolDns;
import com.lorrovia.core.models.CustomAttribute;
import com.lorrovia.core.models.Dns;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.lorrovia.core.models.Protocol;
import com.garvefen.core.models.ChannelsModel;
import com.garvefen.core.models.CustomAttributesModel;
import com.garvefen.core.models.ServerProtocolModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/**
 * Only bpcToCore, coreToRepo and fromRepo carry the override marker for ChannelMapper; every other
 * method is an element or collection converter that these three reach, directly or through each
 * other. The context cache only spans calls that receive the same context object, so a whole
 * conversion should pass one context from its entry call down through every nested call.
 */
public class ChannelMapperImpl implements ChannelMapper {

    /**
     * Builds a core Channel from a ChannelsModel, carrying over the name, the protocol list, the
     * custom-attribute list and, when present, the id; the protocol-DNS entries and the active
     * flag of the new Channel are not set here.
     */
    @Override
    public Channel bpcToCore(ChannelsModel channelsModel, CycleAvoidingMappingContext context) {
        // The lookup runs before the null test, so the context is consulted even for a null
        // source; a hit is returned as it is, with none of its fields refreshed from the source.
        Channel channel = context.getMappedInstance(channelsModel, Channel.class);
        if (channel != null) {
            return channel;
        } else if (channelsModel == null) {
            return null;
        } else {
            Channel channel1 = new Channel();
            // Registered before any field is set, so a nested converter that meets this same
            // ChannelsModel again through the context can be handed this object instead of
            // building a second copy.
            context.storeMappedInstance(channelsModel, channel1);
            // The id is copied only when non-null, so a model without an id leaves the new Channel
            // with whatever id it was constructed with instead of overwriting it with null.
            if (channelsModel.getId() != null) {
                channel1.setId(channelsModel.getId());
            }

            channel1.setName(channelsModel.getName());
            // Each ServerProtocolModel becomes a Protocol holding only its protocol value, and
            // each CustomAttributesModel becomes a CustomAttribute holding only its value.
            channel1.setProtocols(serverProtocolModelListToProtocolList(channelsModel.getProtocols(), context));
            channel1.setCustomAttributes(customAttributesModelListToCustomAttributeList(channelsModel.getCustomAttributes(), context));
            return channel1;
        }
    }

    /**
     * Converts each core entry in iteration order through channelProtocolDnsToChannelsProtocolDns,
     * so an entry already converted earlier in the same context is added as the same repository
     * object; an empty source list gives an empty RealmList.
     */
    public RealmList<ChannelsProtocolDns> channelProtocolDnsListToChannelsProtocolDnsRealmList(List<ChannelProtocolDns> list, CycleAvoidingMappingContext context) {
        // The cached result is keyed by the source list and the raw RealmList class, so the
        // element type takes no part in the match. Creation goes through
        // RealmListFactory.create, which receives the context, instead of a direct
        // storeMappedInstance call as in the mappers that return a List.
        RealmList<ChannelsProtocolDns> realmList = context.getMappedInstance(list, RealmList.class);
        if (realmList != null) {
            return realmList;
        } else if (list == null) {
            return null;
        } else {
            realmList = RealmListFactory.create(context, list);
            Iterator<ChannelProtocolDns> iterator = list.iterator();

            while (iterator.hasNext()) {
                ChannelProtocolDns channelProtocolDns = iterator.next();
                realmList.add(this.channelProtocolDnsToChannelsProtocolDns(channelProtocolDns, context));
            }

            return realmList;
        }
    }

    /**
     * Copies id, configuration version, multiport flag, port number and active flag as they are,
     * and converts the channel, protocol and DNS through coreToRepo, protocolToProtocol1 and
     * dnsToDns1 with the same context.
     */
    public ChannelsProtocolDns channelProtocolDnsToChannelsProtocolDns(ChannelProtocolDns channelProtocolDns, CycleAvoidingMappingContext context) {
        ChannelsProtocolDns channelsProtocolDns = context.getMappedInstance(channelProtocolDns, ChannelsProtocolDns.class);
        if (channelsProtocolDns != null) {
            return channelsProtocolDns;
        } else if (channelProtocolDns == null) {
            return null;
        } else {
            channelsProtocolDns = new ChannelsProtocolDns();
            // The entry must be stored before its channel is converted, because that conversion
            // can lead back to this same entry through the channel's own entry list.
            context.storeMappedInstance(channelProtocolDns, channelsProtocolDns);
            channelsProtocolDns.setId(channelProtocolDns.getId());
            // When this entry was reached from coreToRepo for channel C and its channel is C
            // again, the lookup inside coreToRepo can return the Channels object being built for
            // C, so the recursion stops there instead of going round the cycle.
            channelsProtocolDns.setChannel(this.coreToRepo(channelProtocolDns.getChannel(), context));
            channelsProtocolDns.setProtocol(this.protocolToProtocol1(channelProtocolDns.getProtocol(), context));
            channelsProtocolDns.setDns(this.dnsToDns1(channelProtocolDns.getDns(), context));
            channelsProtocolDns.setConfigurationVersion(channelProtocolDns.getConfigurationVersion());
            channelsProtocolDns.setMultiportEnabled(channelProtocolDns.getMultiportEnabled());
            channelsProtocolDns.setPortNumber(channelProtocolDns.getPortNumber());
            channelsProtocolDns.setActive(channelProtocolDns.getActive());
            return channelsProtocolDns;
        }
    }

    /**
     * Every converter that returns a List caches under the raw List class, so the match depends
     * only on the source object and not on the element type.
     */
    public List<ChannelProtocolDns> channelsProtocolDnsRealmListToChannelProtocolDnsList(RealmList<ChannelsProtocolDns> realmList, CycleAvoidingMappingContext context) {
        List<ChannelProtocolDns> list = context.getMappedInstance(realmList, List.class);
        if (list != null) {
            return list;
        } else if (realmList == null) {
            return null;
        } else {
            // Presized to the source size and stored before the elements are converted, so an
            // element path that leads back to this same RealmList gets this list rather than a
            // fresh one.
            list = new ArrayList(realmList.size());
            context.storeMappedInstance(realmList, list);
            Iterator<ChannelsProtocolDns> iterator = realmList.iterator();

            while (iterator.hasNext()) {
                ChannelsProtocolDns channelsProtocolDns = iterator.next();
                list.add(this.channelsProtocolDnsToChannelProtocolDns(channelsProtocolDns, context));
            }

            return list;
        }
    }

    /**
     * Mirrors channelProtocolDnsToChannelsProtocolDns for every field except the id, which is not
     * copied in this direction, so the core entry keeps the id it was constructed with.
     */
    public ChannelProtocolDns channelsProtocolDnsToChannelProtocolDns(ChannelsProtocolDns channelsProtocolDns, CycleAvoidingMappingContext context) {
        ChannelProtocolDns channelProtocolDns = context.getMappedInstance(channelsProtocolDns, ChannelProtocolDns.class);
        if (channelProtocolDns != null) {
            return channelProtocolDns;
        } else if (channelsProtocolDns == null) {
            return null;
        } else {
            channelProtocolDns = new ChannelProtocolDns();
            context.storeMappedInstance(channelsProtocolDns, channelProtocolDns);
            // The channel goes through fromRepo, so it follows the same lookup-then-build path as
            // a top-level channel and can resolve to the Channel already being built by the
            // caller.
            channelProtocolDns.setChannel(this.fromRepo(channelsProtocolDns.getChannel(), context));
            channelProtocolDns.setProtocol(this.protocolToProtocol(channelsProtocolDns.getProtocol(), context));
            channelProtocolDns.setDns(this.dnsToDns(channelsProtocolDns.getDns(), context));
            channelProtocolDns.setConfigurationVersion(channelsProtocolDns.getConfigurationVersion());
            channelProtocolDns.setMultiportEnabled(channelsProtocolDns.getMultiportEnabled());
            channelProtocolDns.setPortNumber(channelsProtocolDns.getPortNumber());
            channelProtocolDns.setActive(channelsProtocolDns.getActive());
            return channelProtocolDns;
        }
    }

    /**
     * Copies id, name and active flag as they are, with no null test on the id, and converts the
     * protocols, custom attributes and protocol-DNS entries into RealmLists.
     */
    @Override
    public Channels coreToRepo(Channel channel, CycleAvoidingMappingContext context) {
        Channels channels = context.getMappedInstance(channel, Channels.class);
        if (channels != null) {
            return channels;
        } else if (channel == null) {
            return null;
        } else {
            channels = new Channels();
            // Stored before the collections are converted, so entries whose channel points back
            // here can get this object from the context.
            context.storeMappedInstance(channel, channels);
            channels.setId(channel.getId());
            channels.setName(channel.getName());
            channels.setProtocols(this.protocolListToProtocolRealmList(channel.getProtocols(), context));
            channels.setCustomAttributes(this.customAttributeListToCustomAttributesRealmList(channel.getCustomAttributes(), context));
            // Entries are converted after the protocol list, so a Protocol reached both from the
            // channel's list and from an entry is built in the first pass and can be found in the
            // context during the second.
            channels.setChannelProtocolDns(this.channelProtocolDnsListToChannelsProtocolDnsRealmList(channel.getChannelProtocolDns(), context));
            channels.setActive(channel.getActive());
            return channels;
        }
    }

    /**
     * Same shape as the protocol-DNS list converter: each CustomAttribute goes through
     * customAttributeToCustomAttributes in order, and an empty source gives an empty RealmList.
     */
    public RealmList<CustomAttributes> customAttributeListToCustomAttributesRealmList(List<CustomAttribute> list, CycleAvoidingMappingContext context) {
        RealmList<CustomAttributes> realmList = context.getMappedInstance(list, RealmList.class);
        if (realmList != null) {
            return realmList;
        } else if (list == null) {
            return null;
        } else {
            realmList = RealmListFactory.create(context, list);
            Iterator<CustomAttribute> iterator = list.iterator();

            while (iterator.hasNext()) {
                CustomAttribute customAttribute = iterator.next();
                realmList.add(this.customAttributeToCustomAttributes(customAttribute, context));
            }

            return realmList;
        }
    }

    /**
     * Copies the attribute id, value and active flag, and converts the master attribute through
     * masterCustomAttributeToMasterCustomAttribute1, so attributes sharing one master within a
     * context can share one repository master.
     */
    public CustomAttributes customAttributeToCustomAttributes(CustomAttribute customAttribute, CycleAvoidingMappingContext context) {
        CustomAttributes customAttributes = context.getMappedInstance(customAttribute, CustomAttributes.class);
        if (customAttributes != null) {
            return customAttributes;
        } else if (customAttribute == null) {
            return null;
        } else {
            customAttributes = new CustomAttributes();
            context.storeMappedInstance(customAttribute, customAttributes);
            // The id is carried only in this direction; customAttributesToCustomAttribute sets no
            // id on the way back.
            customAttributes.setCustomAttributeId(customAttribute.getCustomAttributeId());
            customAttributes.setMasterCustomAttribute(this.masterCustomAttributeToMasterCustomAttribute1(customAttribute.getMasterCustomAttribute(), context));
            customAttributes.setValue(customAttribute.getValue());
            customAttributes.setActive(customAttribute.getActive());
            return customAttributes;
        }
    }

    /**
     * Used only by bpcToCore; each element becomes a CustomAttribute through
     * customAttributesModelToCustomAttribute.
     */
    public List<CustomAttribute> customAttributesModelListToCustomAttributeList(List<CustomAttributesModel> list, CycleAvoidingMappingContext context) {
        List<CustomAttribute> list1 = context.getMappedInstance(list, List.class);
        if (list1 != null) {
            return list1;
        } else if (list == null) {
            return null;
        } else {
            // An empty model list yields an empty ArrayList of size zero, not null.
            list1 = new ArrayList(list.size());
            context.storeMappedInstance(list, list1);
            Iterator<CustomAttributesModel> iterator = list.iterator();

            while (iterator.hasNext()) {
                CustomAttributesModel customAttributesModel = iterator.next();
                list1.add(this.customAttributesModelToCustomAttribute(customAttributesModel, context));
            }

            return list1;
        }
    }

    /**
     * Only the value is copied; the master attribute, id and active flag of the new
     * CustomAttribute are not set.
     */
    public CustomAttribute customAttributesModelToCustomAttribute(CustomAttributesModel customAttributesModel, CycleAvoidingMappingContext context) {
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
     * Called from both fromRepo and protocolToProtocol; because results are cached per source
     * RealmList, a RealmList reached from both a channel and one of its protocols can come back as
     * one List instance.
     */
    public List<CustomAttribute> customAttributesRealmListToCustomAttributeList(RealmList<CustomAttributes> realmList, CycleAvoidingMappingContext context) {
        List<CustomAttribute> list = context.getMappedInstance(realmList, List.class);
        if (list != null) {
            return list;
        } else if (realmList == null) {
            return null;
        } else {
            list = new ArrayList(realmList.size());
            context.storeMappedInstance(realmList, list);
            Iterator<CustomAttributes> iterator = realmList.iterator();

            while (iterator.hasNext()) {
                CustomAttributes customAttributes = iterator.next();
                list.add(this.customAttributesToCustomAttribute(customAttributes, context));
            }

            return list;
        }
    }

    /**
     * Copies the value and active flag and converts the master attribute through
     * masterCustomAttributeToMasterCustomAttribute; the attribute id is not copied.
     */
    public CustomAttribute customAttributesToCustomAttribute(CustomAttributes customAttributes, CycleAvoidingMappingContext context) {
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
     * Used by protocolToProtocol1; each core Dns goes through dnsToDns1 in order.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Dns> dnsListToDnsRealmList(List<Dns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList = context.getMappedInstance(list, RealmList.class);
        if (realmList != null) {
            return realmList;
        } else if (list == null) {
            return null;
        } else {
            realmList = RealmListFactory.create(context, list);
            Iterator<Dns> iterator = list.iterator();

            while (iterator.hasNext()) {
                Dns dns = iterator.next();
                realmList.add(this.dnsToDns1(dns, context));
            }

            return realmList;
        }
    }

    /**
     * Used by protocolToProtocol; each repository Dns goes through dnsToDns in order.
     */
    public List<Dns> dnsRealmListToDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList, CycleAvoidingMappingContext context) {
        List<Dns> list = context.getMappedInstance(realmList, List.class);
        if (list != null) {
            return list;
        } else if (realmList == null) {
            return null;
        } else {
            list = new ArrayList(realmList.size());
            context.storeMappedInstance(realmList, list);
            Iterator<com.lorrovia.bpc.repository.repoModels.Dns> iterator = realmList.iterator();

            while (iterator.hasNext()) {
                com.lorrovia.bpc.repository.repoModels.Dns dns = iterator.next();
                list.add(this.dnsToDns(dns, context));
            }

            return list;
        }
    }

    /**
     * dnsToDns returns the core Dns and dnsToDns1 the repository Dns; both copy the same four
     * fields: id, hostname, type and active flag.
     */
    public Dns dnsToDns(com.lorrovia.bpc.repository.repoModels.Dns dns, CycleAvoidingMappingContext context) {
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
     * Reached both from dnsListToDnsRealmList and from channelProtocolDnsToChannelsProtocolDns, so
     * a Dns listed on a protocol and also named by an entry maps to one repository object within a
     * context.
     */
    public com.lorrovia.bpc.repository.repoModels.Dns dnsToDns1(Dns dns, CycleAvoidingMappingContext context) {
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
     * Builds a core Channel from a repository Channels, copying the name and active flag, the id
     * when non-null, and converting protocols, custom attributes and protocol-DNS entries back
     * into Lists.
     */
    @Override
    public Channel fromRepo(Channels channels, CycleAvoidingMappingContext context) {
        Channel channel = context.getMappedInstance(channels, Channel.class);
        if (channel != null) {
            return channel;
        } else if (channels == null) {
            return null;
        } else {
            channel = new Channel();
            context.storeMappedInstance(channels, channel);
            // Same id guard as bpcToCore: a null repository id leaves the new Channel's own id
            // untouched.
            if (channels.getId() != null) {
                channel.setId(channels.getId());
            }

            channel.setName(channels.getName());
            channel.setProtocols(this.protocolRealmListToProtocolList(channels.getProtocols(), context));
            channel.setCustomAttributes(this.customAttributesRealmListToCustomAttributeList(channels.getCustomAttributes(), context));
            // For repository channel R with entry E whose channel is R, this call converts E, E's
            // channel leads back to fromRepo(R), and the lookup there can return the Channel
            // stored for R, so the core entry points at this Channel.
            channel.setChannelProtocolDns(this.channelsProtocolDnsRealmListToChannelProtocolDnsList(channels.getChannelProtocolDns(), context));
            channel.setActive(channels.getActive());
            return channel;
        }
    }

    /**
     * Copies id, attribute, type and active flag from the repository master attribute to a new
     * core one; no nested objects are involved.
     */
    public MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute(com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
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
     * Reverse of the method above, copying the same four fields into a new repository master
     * attribute.
     */
    public com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute1(MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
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
     * Also used for a protocol's switches by protocolToProtocol1, so it recurses through nested
     * switch lists.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> protocolListToProtocolRealmList(List<Protocol> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList = context.getMappedInstance(list, RealmList.class);
        if (realmList != null) {
            return realmList;
        } else if (list == null) {
            return null;
        } else {
            realmList = RealmListFactory.create(context, list);
            Iterator<Protocol> iterator = list.iterator();

            while (iterator.hasNext()) {
                Protocol protocol = iterator.next();
                realmList.add(this.protocolToProtocol1(protocol, context));
            }

            return realmList;
        }
    }

    /**
     * Also used for a protocol's switches by protocolToProtocol, so recursion depth follows how
     * deeply switches are nested.
     */
    public List<Protocol> protocolRealmListToProtocolList(RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList, CycleAvoidingMappingContext context) {
        List<Protocol> list = context.getMappedInstance(realmList, List.class);
        if (list != null) {
            return list;
        } else if (realmList == null) {
            return null;
        } else {
            list = new ArrayList(realmList.size());
            context.storeMappedInstance(realmList, list);
            Iterator<com.lorrovia.bpc.repository.repoModels.Protocol> iterator = realmList.iterator();

            while (iterator.hasNext()) {
                com.lorrovia.bpc.repository.repoModels.Protocol protocol = iterator.next();
                list.add(this.protocolToProtocol(protocol, context));
            }

            return list;
        }
    }

    /**
     * Copies protocol value, default port number, multiport range and active flag, and converts
     * switches, custom attributes and DNS list from their RealmLists.
     */
    public Protocol protocolToProtocol(com.lorrovia.bpc.repository.repoModels.Protocol protocol, CycleAvoidingMappingContext context) {
        Protocol protocol1 = context.getMappedInstance(protocol, Protocol.class);
        if (protocol1 != null) {
            return protocol1;
        } else if (protocol == null) {
            return null;
        } else {
            protocol1 = new Protocol();
            context.storeMappedInstance(protocol, protocol1);
            protocol1.setProtocol(protocol.getProtocol());
            // For protocol P whose switches list Q, with Q's switches listing P: P is stored, this
            // call converts Q, Q's switches lead back to P, and the lookup can return P under
            // construction instead of recursing again.
            protocol1.setProtocolSwitches(this.protocolRealmListToProtocolList(protocol.getProtocolSwitches(), context));
            protocol1.setDefaultPortNumber(protocol.getDefaultPortNumber());
            protocol1.setMultiportRange(protocol.getMultiportRange());
            // The multiport value is copied only when non-null, so a null leaves the core
            // Protocol's own starting value in place.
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
     * Core-to-repository counterpart of protocolToProtocol, converting switches, custom attributes
     * and DNS into RealmLists.
     */
    public com.lorrovia.bpc.repository.repoModels.Protocol protocolToProtocol1(Protocol protocol, CycleAvoidingMappingContext context) {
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
            // In this direction the multiport value is copied without a null test, unlike in
            // protocolToProtocol.
            protocol1.setMultiport(protocol.isMultiport());
            protocol1.setActive(protocol.getActive());
            return protocol1;
        }
    }

    /**
     * Used only by bpcToCore; each element becomes a Protocol through
     * serverProtocolModelToProtocol.
     */
    public List<Protocol> serverProtocolModelListToProtocolList(List<ServerProtocolModel> list, CycleAvoidingMappingContext context) {
        List<Protocol> list1 = context.getMappedInstance(list, List.class);
        if (list1 != null) {
            return list1;
        } else if (list == null) {
            return null;
        } else {
            list1 = new ArrayList(list.size());
            context.storeMappedInstance(list, list1);
            Iterator<ServerProtocolModel> iterator = list.iterator();

            while (iterator.hasNext()) {
                ServerProtocolModel serverProtocolModel = iterator.next();
                list1.add(this.serverProtocolModelToProtocol(serverProtocolModel, context));
            }

            return list1;
        }
    }

    /**
     * Only the protocol value is copied; switches, ports, multiport settings, custom attributes,
     * DNS list and active flag of the new Protocol are not set.
     */
    public Protocol serverProtocolModelToProtocol(ServerProtocolModel serverProtocolModel, CycleAvoidingMappingContext context) {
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
