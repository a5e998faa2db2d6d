/*
 * Converts data center records between three shapes: the incoming DataCenterModel, the core
 * DataCenter, and the repository DataCenter backed by Realm lists. Each public entry point copies
 * the scalar fields itself and passes the custom attribute collection to a list helper. That
 * helper calls a per-element helper, which on the core-to-repository and repository-to-core paths
 * also converts the nested master attribute. Every method shares one CycleAvoidingMappingContext.
 * It first asks the context for a target already built from the same source; otherwise it creates
 * the target and stores it before filling fields, so a source reached again later in the same pass
 * resolves to that one object.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.bpc.mapper.RealmListFactory;
import com.lorrovia.bpc.repository.repoModels.CustomAttributes;
import com.lorrovia.core.models.CustomAttribute;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.garvefen.core.models.CustomAttributesModel;
import com.garvefen.core.models.DataCenterModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;


public class DataCenterMapperImpl implements DataCenterMapper {

    @Override
    public DataCenter bpcToCore(DataCenterModel dataCenterModel, CycleAvoidingMappingContext context) {
        // The lookup comes before the null check, so the context is asked even for a null source;
        // only a null lookup result falls through to building a new object.
        DataCenter mappedInstance = context.getMappedInstance( dataCenterModel, DataCenter.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( dataCenterModel == null ) {
            return null;
        }

        DataCenter dataCenter = new DataCenter();
        // The empty DataCenter is registered before any field is copied, so a nested call that
        // reaches this same model while the attributes are being converted gets this instance back
        // instead of starting a second copy.
        context.storeMappedInstance( dataCenterModel, dataCenter );

        // Id, host name, ping address and name are copied as they are; this path sets no active
        // flag, unlike coreToRepo and fromRepo.
        dataCenter.setId( dataCenterModel.getId() );
        dataCenter.setHostName( dataCenterModel.getHostName() );
        dataCenter.setPingIpAddress( dataCenterModel.getPingIpAddress() );
        dataCenter.setName( dataCenterModel.getName() );
        // Custom attributes from the incoming model keep only their value; see
        // customAttributesModelToCustomAttribute.
        dataCenter.setCustomAttributes( customAttributesModelListToCustomAttributeList( dataCenterModel.getCustomAttributes(), context ) );

        return dataCenter;
    }

    @Override
    public com.lorrovia.bpc.repository.repoModels.DataCenter coreToRepo(DataCenter dataCenter, CycleAvoidingMappingContext context) {
        // Same lookup-then-null-check order as bpcToCore, here asking for the repository class, so
        // a core DataCenter already stored under that class returns the stored object.
        com.lorrovia.bpc.repository.repoModels.DataCenter mappedInstance = context.getMappedInstance( dataCenter, com.lorrovia.bpc.repository.repoModels.DataCenter.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( dataCenter == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter1 = new com.lorrovia.bpc.repository.repoModels.DataCenter();
        context.storeMappedInstance( dataCenter, dataCenter1 );

        dataCenter1.setId( dataCenter.getId() );
        dataCenter1.setHostName( dataCenter.getHostName() );
        dataCenter1.setPingIpAddress( dataCenter.getPingIpAddress() );
        dataCenter1.setName( dataCenter.getName() );
        // The core attribute list becomes a RealmList of repository CustomAttributes, and each
        // element also carries its master attribute converted to the repository type.
        dataCenter1.setCustomAttributes( customAttributeListToCustomAttributesRealmList( dataCenter.getCustomAttributes(), context ) );
        // Active is copied here and in fromRepo, so a core object sent to the repository and read
        // back keeps its flag.
        dataCenter1.setActive( dataCenter.getActive() );

        return dataCenter1;
    }

    @Override
    public DataCenter fromRepo(com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter, CycleAvoidingMappingContext context) {
        DataCenter mappedInstance = context.getMappedInstance( dataCenter, DataCenter.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( dataCenter == null ) {
            return null;
        }

        DataCenter dataCenter1 = new DataCenter();
        context.storeMappedInstance( dataCenter, dataCenter1 );

        dataCenter1.setId( dataCenter.getId() );
        dataCenter1.setHostName( dataCenter.getHostName() );
        dataCenter1.setPingIpAddress( dataCenter.getPingIpAddress() );
        dataCenter1.setName( dataCenter.getName() );
        // Coming back from the repository, each attribute keeps its master attribute, value and
        // active flag, but customAttributesToCustomAttribute does not set the custom attribute id
        // on the core object.
        dataCenter1.setCustomAttributes( customAttributesRealmListToCustomAttributeList( dataCenter.getCustomAttributes(), context ) );
        dataCenter1.setActive( dataCenter.getActive() );

        return dataCenter1;
    }

    public RealmList<CustomAttributes> customAttributeListToCustomAttributesRealmList(
            List<CustomAttribute> list, CycleAvoidingMappingContext context
    ) {
        // The lookup uses the raw RealmList class as the target type, so whatever the context
        // holds for this source list under that class is returned unchanged.
        RealmList<CustomAttributes> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        // Built by RealmListFactory.create from the context and the source list. This method
        // does not itself register it before the loop. Each element goes through
        // customAttributeToCustomAttributes, which yields null for a null element.
        RealmList<CustomAttributes> realmList = RealmListFactory.create( context, list );

        // Elements are added in source order. Because the element mapper asks the context first, a
        // CustomAttribute that appears twice in the list yields the same CustomAttributes object
        // at both positions.
        for ( CustomAttribute customAttribute : list ) {
            realmList.add( customAttributeToCustomAttributes( customAttribute, context ) );
        }

        return realmList;
    }

    public CustomAttributes customAttributeToCustomAttributes(CustomAttribute customAttribute, CycleAvoidingMappingContext context ) {
        CustomAttributes mappedInstance = context.getMappedInstance( customAttribute, CustomAttributes.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( customAttribute == null ) {
            return null;
        }

        CustomAttributes customAttributes = new CustomAttributes();
        // Stored before setMasterCustomAttribute, so the nested master conversion runs with this
        // attribute already registered.
        context.storeMappedInstance( customAttribute, customAttributes );

        customAttributes.setCustomAttributeId( customAttribute.getCustomAttributeId() );
        customAttributes.setMasterCustomAttribute(
                masterCustomAttributeToMasterCustomAttribute1( customAttribute.getMasterCustomAttribute(), context )
        );
        customAttributes.setValue( customAttribute.getValue() );
        customAttributes.setActive( customAttribute.getActive() );

        return customAttributes;
    }

    public List<CustomAttribute> customAttributesModelListToCustomAttributeList(
            List<CustomAttributesModel> list,
            CycleAvoidingMappingContext context
    ) {
        // The lookup is keyed by the incoming list under List.class, the same target class that
        // the repository-to-core list helper below uses.
        List<CustomAttribute> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        // Sized to the source list, so an empty source gives an empty list; null is returned only
        // for a null source.
        List<CustomAttribute> customAttributeList = new ArrayList( list.size() );
        context.storeMappedInstance( list, customAttributeList );

        for ( CustomAttributesModel customAttributesModel : list ) {
            // A null element in the source maps to null, so the result keeps the source's size and
            // positions.
            customAttributeList.add( customAttributesModelToCustomAttribute( customAttributesModel, context ) );
        }

        return customAttributeList;
    }

    public CustomAttribute customAttributesModelToCustomAttribute(
            CustomAttributesModel customAttributesModel,
            CycleAvoidingMappingContext context
    ) {
        CustomAttribute mappedInstance = context.getMappedInstance( customAttributesModel, CustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( customAttributesModel == null ) {
            return null;
        }

        CustomAttribute customAttribute = new CustomAttribute();
        context.storeMappedInstance( customAttributesModel, customAttribute );

        // Only the value crosses over; id, master attribute and active stay as a new
        // CustomAttribute has them.
        customAttribute.setValue( customAttributesModel.getValue() );

        return customAttribute;
    }

    public List<CustomAttribute> customAttributesRealmListToCustomAttributeList(
            RealmList<CustomAttributes> realmList,
            CycleAvoidingMappingContext context
    ) {
        List<CustomAttribute> mappedInstance = context.getMappedInstance( realmList, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( realmList == null ) {
            return null;
        }

        // Capacity comes from realmList.size(), so an empty RealmList gives an empty ArrayList
        // rather than null.
        List<CustomAttribute> customAttributeList = new ArrayList( realmList.size() );
        context.storeMappedInstance( realmList, customAttributeList );

        for ( CustomAttributes customAttributes : realmList ) {
            customAttributeList.add( customAttributesToCustomAttribute( customAttributes, context ) );
        }

        return customAttributeList;
    }

    public CustomAttribute customAttributesToCustomAttribute(
            CustomAttributes customAttributes,
            CycleAvoidingMappingContext context
    ) {
        CustomAttribute mappedInstance = context.getMappedInstance( customAttributes, CustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( customAttributes == null ) {
            return null;
        }

        CustomAttribute customAttribute = new CustomAttribute();
        context.storeMappedInstance( customAttributes, customAttribute );

        // The repository master attribute is converted to the core type by the helper below,
        // within the same context.
        customAttribute.setMasterCustomAttribute(
                masterCustomAttributeToMasterCustomAttribute( customAttributes.getMasterCustomAttribute(), context )
        );
        customAttribute.setValue( customAttributes.getValue() );
        customAttribute.setActive( customAttributes.getActive() );

        return customAttribute;
    }

    /**
     * Converts a repository MasterCustomAttribute to the core type, copying id, attribute, type
     * and active; the method ending in 1 does the reverse with the same four fields.
     */
    public MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute(
            com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute,
            CycleAvoidingMappingContext context
    ) {
        MasterCustomAttribute mappedInstance = context.getMappedInstance( masterCustomAttribute, MasterCustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( masterCustomAttribute == null ) {
            return null;
        }

        MasterCustomAttribute masterCustomAttribute1 = new MasterCustomAttribute();
        context.storeMappedInstance( masterCustomAttribute, masterCustomAttribute1 );

        masterCustomAttribute1.setId( masterCustomAttribute.getId() );
        masterCustomAttribute1.setAttribute( masterCustomAttribute.getAttribute() );
        masterCustomAttribute1.setType( masterCustomAttribute.getType() );
        masterCustomAttribute1.setActive( masterCustomAttribute.getActive() );

        return masterCustomAttribute1;
    }

    /**
     * Core-to-repository counterpart used by customAttributeToCustomAttributes; when the source
     * attribute has no master attribute, null is returned and the repository attribute's master is
     * set to null.
     */
    public com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute1(
            MasterCustomAttribute masterCustomAttribute,
            CycleAvoidingMappingContext context
    ) {
        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute mappedInstance = context.getMappedInstance( masterCustomAttribute, com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( masterCustomAttribute == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute1 = new com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute();
        context.storeMappedInstance( masterCustomAttribute, masterCustomAttribute1 );

        masterCustomAttribute1.setId( masterCustomAttribute.getId() );
        masterCustomAttribute1.setAttribute( masterCustomAttribute.getAttribute() );
        masterCustomAttribute1.setType( masterCustomAttribute.getType() );
        masterCustomAttribute1.setActive( masterCustomAttribute.getActive() );

        return masterCustomAttribute1;
    }
}
