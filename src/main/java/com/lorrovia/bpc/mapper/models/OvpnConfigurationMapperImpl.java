/*
 * Builds a core OvpnConfiguration from an incoming OvpnConfigurationModel, copying its
 * configuration version and converting its protocol list. The list is tracked in the shared cycle
 * context as in the other mappers. Each protocol element, however, goes to a separate
 * OvpnConfigurationProtocolMapper that takes no context.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import org.mapstruct.factory.Mappers;
import com.lorrovia.core.models.OvpnConfiguration;
import com.lorrovia.core.models.OvpnConfigurationProtocol;
import com.garvefen.core.models.OvpnConfigurationModel;
import com.garvefen.core.models.OvpnConfigurationProtocolModel;

import java.util.ArrayList;
import java.util.List;


public class OvpnConfigurationMapperImpl implements OvpnConfigurationMapper {

    /**
     * Fetched once per mapper instance through Mappers.getMapper and reused for every protocol
     * element.
     */
    private final OvpnConfigurationProtocolMapper ovpnConfigurationProtocolMapper = Mappers.getMapper( OvpnConfigurationProtocolMapper.class );

    @Override
    public OvpnConfiguration bpcToCore(OvpnConfigurationModel ovpnConfigurationModel, CycleAvoidingMappingContext context) {
        OvpnConfiguration mappedInstance = context.getMappedInstance( ovpnConfigurationModel, OvpnConfiguration.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( ovpnConfigurationModel == null ) {
            return null;
        }

        OvpnConfiguration ovpnConfiguration = new OvpnConfiguration();
        // Registered before the protocol list is converted, so a lookup of this model during that
        // conversion returns this configuration.
        context.storeMappedInstance( ovpnConfigurationModel, ovpnConfiguration );

        ovpnConfiguration.setConfigurationVersion( ovpnConfigurationModel.getConfigurationVersion() );
        ovpnConfiguration.setProtocols( ovpnConfigurationProtocolModelListToOvpnConfigurationProtocolList( ovpnConfigurationModel.getProtocols(), context ) );

        return ovpnConfiguration;
    }

    public List<OvpnConfigurationProtocol> ovpnConfigurationProtocolModelListToOvpnConfigurationProtocolList(
            List<OvpnConfigurationProtocolModel> list, CycleAvoidingMappingContext context
    ) {
        List<OvpnConfigurationProtocol> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        // Sized to the source, so an empty source list gives an empty result; only a null list
        // gives null.
        List<OvpnConfigurationProtocol> list1 = new ArrayList( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( OvpnConfigurationProtocolModel ovpnConfigurationProtocolModel : list ) {
            // Elements bypass the context because the protocol mapper's bpcToCore has no context
            // parameter. With the implementation shown, the same protocol model listed twice
            // becomes two separate core objects, and a null element becomes null.
            list1.add( ovpnConfigurationProtocolMapper.bpcToCore( ovpnConfigurationProtocolModel ) );
        }

        return list1;
    }
}
