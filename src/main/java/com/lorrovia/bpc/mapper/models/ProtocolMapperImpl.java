/*
 * Converts protocol data between three shapes: the incoming ProtocolModel, the core Protocol and
 * the Realm-backed repository Protocol, along with their custom attributes, master attributes and
 * DNS entries. bpcToCore goes from model to core, coreToRepo from core to repository, and fromRepo
 * from repository back to core; each delegates nested lists and objects to the helper methods
 * below. Every method shares one CycleAvoidingMappingContext, which records each source object
 * against the target it produced. Because that target is recorded before its fields are filled, a
 * protocol graph with shared or self-referencing switches maps each source object only once.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.bpc.mapper.RealmListFactory;
import com.lorrovia.bpc.repository.repoModels.CustomAttributes;
import com.lorrovia.core.models.CustomAttribute;
import com.lorrovia.core.models.Dns;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.lorrovia.core.models.Protocol;
import com.garvefen.core.models.CustomAttributesModel;
import com.garvefen.core.models.ProtocolModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;


/**
 * Each mapping method follows the same steps: look up a cached target, return null for a null
 * source, create the target, register it in the context, then copy fields.
 */
public class ProtocolMapperImpl implements ProtocolMapper {

    /**
     * Builds a core Protocol from the incoming model, copying the name, switches, port number,
     * multiport data and custom attributes; DNS entries and the active flag are not set here.
     */
    @Override
    public Protocol bpcToCore(ProtocolModel protocolModel, CycleAvoidingMappingContext context) {
        // The lookup is keyed by the source object and the target class, so a model that is
        // already being mapped higher up the call stack returns its existing, possibly
        // half-filled, Protocol.
        Protocol protocol = (Protocol) context.getMappedInstance( protocolModel, Protocol.class );
        if ( protocol != null ) {
            return protocol;
        }

        if ( protocolModel == null ) {
            return null;
        }

        // Registering before any field is copied is what ends recursion. If model P lists itself
        // among its switches, the nested bpcToCore(P) call finds P in the context and returns this
        // same object instead of recursing again.
        protocol = new Protocol();
        context.storeMappedInstance( protocolModel, protocol );

        protocol.setProtocol( protocolModel.getProtocol() );
        // Switches are mapped by calling bpcToCore again for each element, so nesting depth
        // follows the model's own switch graph.
        protocol.setProtocolSwitches( protocolModelListToProtocolList( protocolModel.getProtocolSwitches(), context ) );
        protocol.setDefaultPortNumber( protocolModel.getDefaultPortNumber() );
        protocol.setMultiportRange( protocolModel.getMultiportRange() );
        // isMultiport() is compared with null, so it returns a boxed value; when it is null the
        // setter is skipped and the new Protocol keeps its starting multiport value.
        if ( protocolModel.isMultiport() != null ) {
            protocol.setMultiport( protocolModel.isMultiport() );
        }
        // Only the attribute value crosses from the model; see
        // customAttributesModelToCustomAttribute.
        protocol.setCustomAttributes( customAttributesModelListToCustomAttributeList( protocolModel.getCustomAttributes(), context ) );

        return protocol;
    }

    /**
     * Builds the repository Protocol from a core Protocol, copying switches, custom attributes and
     * DNS entries through the Realm-list helpers, plus the multiport flag and active flag.
     */
    @Override
    public com.lorrovia.bpc.repository.repoModels.Protocol coreToRepo(Protocol protocol, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Protocol protocol1 = (com.lorrovia.bpc.repository.repoModels.Protocol) context.getMappedInstance( protocol, com.lorrovia.bpc.repository.repoModels.Protocol.class );
        if ( protocol1 != null ) {
            return protocol1;
        }

        if ( protocol == null ) {
            return null;
        }

        protocol1 = new com.lorrovia.bpc.repository.repoModels.Protocol();
        // Stored before the switch list is mapped, so a switch that points back to this protocol
        // resolves to protocol1.
        context.storeMappedInstance( protocol, protocol1 );

        protocol1.setProtocol( protocol.getProtocol() );
        // Each switch passes through coreToRepo again, with the same cycle protection.
        protocol1.setProtocolSwitches( protocolListToProtocolRealmList( protocol.getProtocolSwitches(), context ) );
        protocol1.setDefaultPortNumber( protocol.getDefaultPortNumber() );
        protocol1.setMultiportRange( protocol.getMultiportRange() );
        protocol1.setCustomAttributes( customAttributeListToCustomAttributesRealmList( protocol.getCustomAttributes(), context ) );
        protocol1.setDns( dnsListToDnsRealmList( protocol.getDns(), context ) );
        // Unlike the two mappings into the core type, this copy has no null check on
        // isMultiport().
        protocol1.setMultiport( protocol.isMultiport() );
        protocol1.setActive( protocol.getActive() );

        return protocol1;
    }

    /**
     * Turns core custom attributes into a RealmList of repository CustomAttributes, keeping the
     * source order; a null source list yields null.
     */
    public RealmList<CustomAttributes> customAttributeListToCustomAttributesRealmList(List<CustomAttribute> value, CycleAvoidingMappingContext context ) {
        RealmList<CustomAttributes> realmList = (RealmList<CustomAttributes>) context.getMappedInstance( value, RealmList.class );
        if ( realmList != null ) {
            return realmList;
        }

        if ( value == null ) {
            return null;
        }

        // The RealmList is created by RealmListFactory from the context and the source list rather
        // than constructed here; elements are added to it one by one.
        realmList = RealmListFactory.create( context, value );

        for ( CustomAttribute customAttribute : value ) {
            realmList.add( customAttributeToCustomAttributes( customAttribute, context ) );
        }

        return realmList;
    }

    /**
     * Copies id, master attribute, value and active flag into a new repository CustomAttributes;
     * the master attribute goes through its own cached mapping, so attributes sharing one master
     * share one mapped master.
     */
    public CustomAttributes customAttributeToCustomAttributes(CustomAttribute customAttribute, CycleAvoidingMappingContext context ) {
        CustomAttributes customAttributes = (CustomAttributes) context.getMappedInstance( customAttribute, CustomAttributes.class );
        if ( customAttributes != null ) {
            return customAttributes;
        }

        if ( customAttribute == null ) {
            return null;
        }

        customAttributes = new CustomAttributes();
        context.storeMappedInstance( customAttribute, customAttributes );

        customAttributes.setCustomAttributeId( customAttribute.getCustomAttributeId() );
        customAttributes.setMasterCustomAttribute( masterCustomAttributeToMasterCustomAttribute1( customAttribute.getMasterCustomAttribute(), context ) );
        customAttributes.setValue( customAttribute.getValue() );
        customAttributes.setActive( customAttribute.getActive() );

        return customAttributes;
    }

    /**
     * Maps a list of CustomAttributesModel into a new ArrayList of core CustomAttribute, sized to
     * the source; an empty source gives an empty list, a null source gives null.
     */
    public List<CustomAttribute> customAttributesModelListToCustomAttributeList(List<CustomAttributesModel> value, CycleAvoidingMappingContext context ) {
        List<CustomAttribute> list = (List<CustomAttribute>) context.getMappedInstance( value, List.class );
        if ( list != null ) {
            return list;
        }

        if ( value == null ) {
            return null;
        }

        list = new ArrayList<CustomAttribute>( value.size() );
        // The list is cached under its source list and List.class, so mapping the same source list
        // again within one context returns this exact list.
        context.storeMappedInstance( value, list );

        for ( CustomAttributesModel customAttributesModel : value ) {
            list.add( customAttributesModelToCustomAttribute( customAttributesModel, context ) );
        }

        return list;
    }

    /**
     * Creates a core CustomAttribute that receives only the value; its id, master attribute and
     * active flag stay at whatever a new CustomAttribute starts with.
     */
    public CustomAttribute customAttributesModelToCustomAttribute(CustomAttributesModel customAttributesModel, CycleAvoidingMappingContext context ) {
        CustomAttribute customAttribute = (CustomAttribute) context.getMappedInstance( customAttributesModel, CustomAttribute.class );
        if ( customAttribute != null ) {
            return customAttribute;
        }

        if ( customAttributesModel == null ) {
            return null;
        }

        customAttribute = new CustomAttribute();
        context.storeMappedInstance( customAttributesModel, customAttribute );

        customAttribute.setValue( customAttributesModel.getValue() );

        return customAttribute;
    }

    /**
     * Repository-to-core counterpart of the list mapping above, delegating each element to
     * customAttributesToCustomAttribute.
     */
    public List<CustomAttribute> customAttributesRealmListToCustomAttributeList(RealmList<CustomAttributes> value, CycleAvoidingMappingContext context ) {
        List<CustomAttribute> list = (List<CustomAttribute>) context.getMappedInstance( value, List.class );
        if ( list != null ) {
            return list;
        }

        if ( value == null ) {
            return null;
        }

        list = new ArrayList<CustomAttribute>( value.size() );
        context.storeMappedInstance( value, list );

        for ( CustomAttributes customAttributes : value ) {
            list.add( customAttributesToCustomAttribute( customAttributes, context ) );
        }

        return list;
    }

    /**
     * Copies master attribute, value and active flag from a repository CustomAttributes; the id is
     * not copied in this direction.
     */
    public CustomAttribute customAttributesToCustomAttribute(CustomAttributes customAttributes, CycleAvoidingMappingContext context ) {
        CustomAttribute customAttribute = (CustomAttribute) context.getMappedInstance( customAttributes, CustomAttribute.class );
        if ( customAttribute != null ) {
            return customAttribute;
        }

        if ( customAttributes == null ) {
            return null;
        }

        customAttribute = new CustomAttribute();
        context.storeMappedInstance( customAttributes, customAttribute );

        // The master attribute is mapped through the context too, so one repository master
        // referenced by several attributes becomes a single core instance.
        customAttribute.setMasterCustomAttribute( masterCustomAttributeToMasterCustomAttribute( customAttributes.getMasterCustomAttribute(), context ) );
        customAttribute.setValue( customAttributes.getValue() );
        customAttribute.setActive( customAttributes.getActive() );

        return customAttribute;
    }

    /**
     * Builds a RealmList of repository Dns from core Dns entries via dnsToDns1, keeping the source
     * order.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Dns> dnsListToDnsRealmList(List<Dns> value, CycleAvoidingMappingContext context ) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList = (RealmList<com.lorrovia.bpc.repository.repoModels.Dns>) context.getMappedInstance( value, RealmList.class );
        if ( realmList != null ) {
            return realmList;
        }

        if ( value == null ) {
            return null;
        }

        realmList = RealmListFactory.create( context, value );

        for ( Dns dns : value ) {
            realmList.add( dnsToDns1( dns, context ) );
        }

        return realmList;
    }

    /**
     * Builds an ArrayList of core Dns from a repository RealmList via dnsToDns; null gives null.
     */
    public List<Dns> dnsRealmListToDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.Dns> value, CycleAvoidingMappingContext context ) {
        List<Dns> list = (List<Dns>) context.getMappedInstance( value, List.class );
        if ( list != null ) {
            return list;
        }

        if ( value == null ) {
            return null;
        }

        list = new ArrayList<Dns>( value.size() );
        context.storeMappedInstance( value, list );

        for ( com.lorrovia.bpc.repository.repoModels.Dns dns : value ) {
            list.add( dnsToDns( dns, context ) );
        }

        return list;
    }

    /**
     * Repository Dns to core Dns, copying id, hostname, type and active flag.
     */
    public Dns dnsToDns(com.lorrovia.bpc.repository.repoModels.Dns dns, CycleAvoidingMappingContext context ) {
        Dns dns1 = (Dns) context.getMappedInstance( dns, Dns.class );
        if ( dns1 != null ) {
            return dns1;
        }

        if ( dns == null ) {
            return null;
        }

        dns1 = new Dns();
        context.storeMappedInstance( dns, dns1 );

        dns1.setId( dns.getId() );
        dns1.setHostname( dns.getHostname() );
        dns1.setType( dns.getType() );
        dns1.setActive( dns.getActive() );

        return dns1;
    }

    /**
     * Core Dns to repository Dns, copying the same four fields as dnsToDns in the opposite
     * direction.
     */
    public com.lorrovia.bpc.repository.repoModels.Dns dnsToDns1(Dns dns, CycleAvoidingMappingContext context ) {
        com.lorrovia.bpc.repository.repoModels.Dns dns1 = (com.lorrovia.bpc.repository.repoModels.Dns) context.getMappedInstance( dns, com.lorrovia.bpc.repository.repoModels.Dns.class );
        if ( dns1 != null ) {
            return dns1;
        }

        if ( dns == null ) {
            return null;
        }

        dns1 = new com.lorrovia.bpc.repository.repoModels.Dns();
        context.storeMappedInstance( dns, dns1 );

        dns1.setId( dns.getId() );
        dns1.setHostname( dns.getHostname() );
        dns1.setType( dns.getType() );
        dns1.setActive( dns.getActive() );

        return dns1;
    }

    /**
     * Rebuilds a core Protocol from a stored repository Protocol, including DNS entries and the
     * active flag, with nested switches mapped through this same method.
     */
    @Override
    public Protocol fromRepo(com.lorrovia.bpc.repository.repoModels.Protocol protocol, CycleAvoidingMappingContext context) {
        Protocol protocol1 = (Protocol) context.getMappedInstance( protocol, Protocol.class );
        if ( protocol1 != null ) {
            return protocol1;
        }

        if ( protocol == null ) {
            return null;
        }

        protocol1 = new Protocol();
        // Stored before fields are copied so that self-referencing switch lists in the repository
        // graph end at this instance.
        context.storeMappedInstance( protocol, protocol1 );

        protocol1.setProtocol( protocol.getProtocol() );
        protocol1.setProtocolSwitches( protocolRealmListToProtocolList( protocol.getProtocolSwitches(), context ) );
        protocol1.setDefaultPortNumber( protocol.getDefaultPortNumber() );
        protocol1.setMultiportRange( protocol.getMultiportRange() );
        // As in bpcToCore, a null multiport value leaves the new Protocol's own starting value in
        // place.
        if ( protocol.isMultiport() != null ) {
            protocol1.setMultiport( protocol.isMultiport() );
        }
        protocol1.setCustomAttributes( customAttributesRealmListToCustomAttributeList( protocol.getCustomAttributes(), context ) );
        // DNS entries and the active flag are restored here, while bpcToCore leaves both unset.
        protocol1.setDns( dnsRealmListToDnsList( protocol.getDns(), context ) );
        protocol1.setActive( protocol.getActive() );

        return protocol1;
    }

    /**
     * Repository master attribute to core, copying id, attribute, type and active flag.
     */
    public MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute(com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context ) {
        MasterCustomAttribute masterCustomAttribute1 = (MasterCustomAttribute) context.getMappedInstance( masterCustomAttribute, MasterCustomAttribute.class );
        if ( masterCustomAttribute1 != null ) {
            return masterCustomAttribute1;
        }

        if ( masterCustomAttribute == null ) {
            return null;
        }

        masterCustomAttribute1 = new MasterCustomAttribute();
        context.storeMappedInstance( masterCustomAttribute, masterCustomAttribute1 );

        masterCustomAttribute1.setId( masterCustomAttribute.getId() );
        masterCustomAttribute1.setAttribute( masterCustomAttribute.getAttribute() );
        masterCustomAttribute1.setType( masterCustomAttribute.getType() );
        masterCustomAttribute1.setActive( masterCustomAttribute.getActive() );

        return masterCustomAttribute1;
    }

    /**
     * Core master attribute to repository, the reverse of the method above with the same four
     * fields.
     */
    public com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute1(MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context ) {
        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute1 = (com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute) context.getMappedInstance( masterCustomAttribute, com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute.class );
        if ( masterCustomAttribute1 != null ) {
            return masterCustomAttribute1;
        }

        if ( masterCustomAttribute == null ) {
            return null;
        }

        masterCustomAttribute1 = new com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute();
        context.storeMappedInstance( masterCustomAttribute, masterCustomAttribute1 );

        masterCustomAttribute1.setId( masterCustomAttribute.getId() );
        masterCustomAttribute1.setAttribute( masterCustomAttribute.getAttribute() );
        masterCustomAttribute1.setType( masterCustomAttribute.getType() );
        masterCustomAttribute1.setActive( masterCustomAttribute.getActive() );

        return masterCustomAttribute1;
    }

    /**
     * Maps a core switch list into a RealmList of repository protocols; a null list stays null.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> protocolListToProtocolRealmList(List<Protocol> value, CycleAvoidingMappingContext context ) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList = (RealmList<com.lorrovia.bpc.repository.repoModels.Protocol>) context.getMappedInstance( value, RealmList.class );
        if ( realmList != null ) {
            return realmList;
        }

        if ( value == null ) {
            return null;
        }

        realmList = RealmListFactory.create( context, value );

        for ( Protocol protocol : value ) {
            // Each element re-enters coreToRepo, so a switch that is already being mapped comes
            // back from the context instead of being copied twice.
            realmList.add( coreToRepo( protocol, context ) );
        }

        return realmList;
    }

    /**
     * Maps a list of ProtocolModel switches to core Protocols, registering the new list before
     * filling it.
     */
    public List<Protocol> protocolModelListToProtocolList(List<ProtocolModel> value, CycleAvoidingMappingContext context ) {
        List<Protocol> list = (List<Protocol>) context.getMappedInstance( value, List.class );
        if ( list != null ) {
            return list;
        }

        if ( value == null ) {
            return null;
        }

        list = new ArrayList<Protocol>( value.size() );
        context.storeMappedInstance( value, list );

        for ( ProtocolModel protocolModel : value ) {
            // Re-enters bpcToCore for each element; a null element maps to null and is still
            // added, so the result always has the same size as the source.
            list.add( bpcToCore( protocolModel, context ) );
        }

        return list;
    }

    /**
     * Maps a repository switch list back to core Protocols in source order.
     */
    public List<Protocol> protocolRealmListToProtocolList(RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> value, CycleAvoidingMappingContext context ) {
        List<Protocol> list = (List<Protocol>) context.getMappedInstance( value, List.class );
        if ( list != null ) {
            return list;
        }

        if ( value == null ) {
            return null;
        }

        list = new ArrayList<Protocol>( value.size() );
        context.storeMappedInstance( value, list );

        for ( com.lorrovia.bpc.repository.repoModels.Protocol protocol : value ) {
            // Re-enters fromRepo for each stored switch, relying on the context to stop at
            // protocols already being rebuilt.
            list.add( fromRepo( protocol, context ) );
        }

        return list;
    }
}
