/*
 * Maps features across three shapes: the incoming FeatureModel, the core Feature and the
 * repository Feature. Each method returns the target already stored in the context for its source
 * if there is one, and null for a null source. Otherwise it registers the new target before
 * copying id, name and type.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.core.models.Feature;
import com.garvefen.core.models.FeatureModel;

public class FeatureMapperImpl implements FeatureMapper {

    @Override
    public Feature bpcToCore(FeatureModel featureModel, CycleAvoidingMappingContext context) {
        Feature mappedInstance = context.getMappedInstance( featureModel, Feature.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( featureModel == null ) {
            return null;
        }

        Feature feature = new Feature();
        context.storeMappedInstance( featureModel, feature );

        // This path has no active flag, so a Feature from bpcToCore carries whatever active value
        // a new Feature starts with.
        feature.setId( featureModel.getId() );
        feature.setName( featureModel.getName() );
        feature.setType( featureModel.getType() );

        return feature;
    }

    @Override
    public com.lorrovia.bpc.repository.repoModels.Feature coreToRepo(Feature feature, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Feature mappedInstance = context.getMappedInstance( feature, com.lorrovia.bpc.repository.repoModels.Feature.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( feature == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Feature feature1 = new com.lorrovia.bpc.repository.repoModels.Feature();
        // Registration comes before the field copies, so a nested lookup of the same core Feature
        // in this context finds this repository object.
        context.storeMappedInstance( feature, feature1 );

        feature1.setId( feature.getId() );
        feature1.setName( feature.getName() );
        feature1.setType( feature.getType() );
        feature1.setActive( feature.getActive() );

        return feature1;
    }

    @Override
    public Feature fromRepo(com.lorrovia.bpc.repository.repoModels.Feature feature, CycleAvoidingMappingContext context) {
        Feature mappedInstance = context.getMappedInstance( feature, Feature.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( feature == null ) {
            return null;
        }

        Feature feature1 = new Feature();
        context.storeMappedInstance( feature, feature1 );

        feature1.setId( feature.getId() );
        feature1.setName( feature.getName() );
        feature1.setType( feature.getType() );
        // Active is copied in both repository directions, so a round trip through the repository
        // keeps it.
        feature1.setActive( feature.getActive() );

        return feature1;
    }
}
