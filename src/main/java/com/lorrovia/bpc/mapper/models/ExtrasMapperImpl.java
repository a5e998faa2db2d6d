/*
 * Moves Extras records between the core Extras and the repository Extras in both directions,
 * through the shared cycle-avoiding context. Both methods copy the id, the API URL JSON and the
 * successful URL.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.bpc.repository.repoModels.Extras;

public class ExtrasMapperImpl implements ExtrasMapper {

    @Override
    public Extras coreToRepo(com.garvefen.core.models.Extras extras, CycleAvoidingMappingContext context) {
        Extras mappedInstance = context.getMappedInstance( extras, Extras.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( extras == null ) {
            return null;
        }

        Extras extras1 = new Extras();
        context.storeMappedInstance( extras, extras1 );

        // The id is written only when the source has one; with a null id the repository object
        // keeps the id it was constructed with instead of being overwritten with null.
        if ( extras.getId() != null ) {
            extras1.setId( extras.getId() );
        }
        extras1.setApiUrlJson( extras.getApiUrlJson() );
        extras1.setSuccessfulUrl( extras.getSuccessfulUrl() );

        return extras1;
    }

    @Override
    public com.garvefen.core.models.Extras fromRepo(Extras extras, CycleAvoidingMappingContext context) {
        com.garvefen.core.models.Extras mappedInstance = context.getMappedInstance( extras, com.garvefen.core.models.Extras.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( extras == null ) {
            return null;
        }

        com.garvefen.core.models.Extras extras1 = new com.garvefen.core.models.Extras();
        context.storeMappedInstance( extras, extras1 );

        // In this direction the id is copied even when it is null.
        extras1.setId( extras.getId() );
        extras1.setApiUrlJson( extras.getApiUrlJson() );
        extras1.setSuccessfulUrl( extras.getSuccessfulUrl() );

        return extras1;
    }
}
