/*
 * Maps master custom attribute definitions between the incoming MasterCustomAttributesModel, the
 * core MasterCustomAttribute and the repository MasterCustomAttribute. All three methods follow
 * one pattern: ask the shared CycleAvoidingMappingContext for a target already made from this
 * source and class, return null for a null source, and otherwise create the target, store it in
 * the context, then copy fields. Id, attribute and type are copied on every path, while the active
 * flag is copied only between core and repository.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.garvefen.core.models.MasterCustomAttributesModel;

public class MasterCustomAttributeMapperImpl implements MasterCustomAttributeMapper {

    @Override
    public MasterCustomAttribute bpcToCore(MasterCustomAttributesModel masterCustomAttributesModel, CycleAvoidingMappingContext context) {
        // This lookup runs before the null test, so a model already converted earlier in the same
        // pass comes back as the same core object rather than as a copy.
        MasterCustomAttribute mappedInstance = context.getMappedInstance( masterCustomAttributesModel, MasterCustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( masterCustomAttributesModel == null ) {
            return null;
        }

        MasterCustomAttribute masterCustomAttribute = new MasterCustomAttribute();
        context.storeMappedInstance( masterCustomAttributesModel, masterCustomAttribute );

        // The incoming model supplies no active flag here, so the core object keeps whatever
        // active value a new MasterCustomAttribute starts with.
        masterCustomAttribute.setId( masterCustomAttributesModel.getId() );
        masterCustomAttribute.setAttribute( masterCustomAttributesModel.getAttribute() );
        masterCustomAttribute.setType( masterCustomAttributesModel.getType() );

        return masterCustomAttribute;
    }

    @Override
    public com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute coreToRepo(MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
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
        // Active is copied so that core and repository agree; fromRepo copies it back the same
        // way.
        masterCustomAttribute1.setActive( masterCustomAttribute.getActive() );

        return masterCustomAttribute1;
    }

    @Override
    public MasterCustomAttribute fromRepo(com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
        MasterCustomAttribute mappedInstance = context.getMappedInstance( masterCustomAttribute, MasterCustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( masterCustomAttribute == null ) {
            return null;
        }

        MasterCustomAttribute masterCustomAttribute1 = new MasterCustomAttribute();
        // Storing before the copies lets any repeated lookup of this repository object in the same
        // context return this core instance.
        context.storeMappedInstance( masterCustomAttribute, masterCustomAttribute1 );

        masterCustomAttribute1.setId( masterCustomAttribute.getId() );
        masterCustomAttribute1.setAttribute( masterCustomAttribute.getAttribute() );
        masterCustomAttribute1.setType( masterCustomAttribute.getType() );
        masterCustomAttribute1.setActive( masterCustomAttribute.getActive() );

        return masterCustomAttribute1;
    }
}
