/*
 * Converts one custom attribute between three forms: an input CustomAttributesModel becomes a core
 * CustomAttribute carrying only its value, a core attribute becomes a repository CustomAttributes,
 * and a repository attribute becomes a core one. Each conversion first asks the shared
 * CycleAvoidingMappingContext for a target already built from the same source and returns it if
 * found. It returns null for a null source. Otherwise it creates the target and registers it
 * before mapping the nested master attribute. The two master-attribute helpers cover the two
 * directions of that nested step, and passing one context through them lets a master attribute
 * shared by several attributes map to one object.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.bpc.repository.repoModels.CustomAttributes;
import com.lorrovia.core.models.CustomAttribute;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.garvefen.core.models.CustomAttributesModel;

public class CustomAttributeMapperImpl implements CustomAttributeMapper {

    /**
     * Input model to core: only value is copied; id, master attribute and active flag keep the new
     * object's defaults.
     */
    @Override
    public CustomAttribute bpcToCore( CustomAttributesModel customAttributesModel, CycleAvoidingMappingContext context ) {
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
     * Core to repository. It copies attribute id, value and active flag and maps the master
     * attribute with the helper ending in 1, which returns the repository type.
     */
    @Override
    public CustomAttributes coreToRepo( CustomAttribute customAttribute, CycleAvoidingMappingContext context ) {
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
     * Repository to core. It maps the master attribute and copies value and active flag; the
     * attribute id is not set in this direction.
     */
    @Override
    public CustomAttribute fromRepo( CustomAttributes customAttributes, CycleAvoidingMappingContext context ) {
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
     * Repository master attribute to core, copying id, attribute, type and active flag. The lookup
     * key is the repository object with the core class as target type.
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
     * Core master attribute to repository, the mirror of the helper above with the same four
     * fields.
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
}
