/*
 * Converts a reseller between the garvefen model, the core model and the repository model. Each
 * method first looks up an existing target in the context and returns null for a null source.
 * Otherwise it registers a new target before copying fields into it.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.core.models.Reseller;
import com.garvefen.core.models.ResellerModel;

public class ResellerMapperImpl implements ResellerMapper {

    /**
     * Copies id and resellerUid. Active is not read from the model, so the core Reseller keeps its
     * starting value.
     */
    @Override
    public Reseller bpcToCore(ResellerModel custom, CycleAvoidingMappingContext context) {
        Reseller reseller = context.getMappedInstance( custom, Reseller.class );
        if ( reseller != null ) {
            return reseller;
        }

        if ( custom == null ) {
            return null;
        }

        Reseller reseller1 = new Reseller();

        // Stored before fields are set, so a later lookup of the same model in this walk returns
        // this instance.
        context.storeMappedInstance( custom, reseller1 );

        reseller1.setId( custom.getId() );
        reseller1.setResellerUid( custom.getResellerUid() );

        return reseller1;
    }

    /**
     * Copies id, active and resellerUid, the same three fields coreToRepo writes back.
     */
    @Override
    public Reseller fromRepo(com.lorrovia.bpc.repository.repoModels.Reseller repo, CycleAvoidingMappingContext context) {
        Reseller reseller = context.getMappedInstance( repo, Reseller.class );
        if ( reseller != null ) {
            return reseller;
        }

        if ( repo == null ) {
            return null;
        }

        Reseller reseller1 = new Reseller();

        context.storeMappedInstance( repo, reseller1 );

        reseller1.setId( repo.getId() );
        reseller1.setActive( repo.getActive() );
        reseller1.setResellerUid( repo.getResellerUid() );

        return reseller1;
    }

    /**
     * Reverse of fromRepo over the same three fields, so a repository-to-core-to-repository round
     * trip keeps them.
     */
    @Override
    public com.lorrovia.bpc.repository.repoModels.Reseller coreToRepo(Reseller core, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Reseller reseller = context.getMappedInstance( core, com.lorrovia.bpc.repository.repoModels.Reseller.class );
        if ( reseller != null ) {
            return reseller;
        }

        if ( core == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Reseller reseller1 = new com.lorrovia.bpc.repository.repoModels.Reseller();

        context.storeMappedInstance( core, reseller1 );

        reseller1.setId( core.getId() );
        reseller1.setActive( core.getActive() );
        reseller1.setResellerUid( core.getResellerUid() );

        return reseller1;
    }

}
