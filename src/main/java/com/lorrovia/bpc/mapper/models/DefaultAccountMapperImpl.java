/*
 * Builds a core DefaultAccount from an incoming DefaultAccountModel, copying only the VPN username
 * and password; the shared cycle context returns an account already built for the same model.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.core.models.DefaultAccount;
import com.garvefen.core.models.DefaultAccountModel;

public class DefaultAccountMapperImpl implements DefaultAccountMapper {

    @Override
    public DefaultAccount bpcToCore(DefaultAccountModel defaultAccountModel, CycleAvoidingMappingContext context) {
        DefaultAccount mappedInstance = context.getMappedInstance( defaultAccountModel, DefaultAccount.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( defaultAccountModel == null ) {
            return null;
        }

        DefaultAccount defaultAccount = new DefaultAccount();
        // Stored before the two copies, as in the other mappers, so later lookups for this model
        // in the same context return this object.
        context.storeMappedInstance( defaultAccountModel, defaultAccount );

        defaultAccount.setVpnPassword( defaultAccountModel.getVpnPassword() );
        defaultAccount.setVpnUsername( defaultAccountModel.getVpnUsername() );

        return defaultAccount;
    }
}
