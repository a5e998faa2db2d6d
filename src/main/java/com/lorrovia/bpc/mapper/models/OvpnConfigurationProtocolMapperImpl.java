/*
 * Converts an incoming OVPN protocol entry into the core OvpnConfigurationProtocol without any
 * cycle context, so each call builds new objects. The model's protocol value is wrapped in its own
 * Protocol object, and its configuration is copied straight across.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.core.models.OvpnConfigurationProtocol;
import com.lorrovia.core.models.Protocol;
import com.garvefen.core.models.OvpnConfigurationProtocolModel;

public class OvpnConfigurationProtocolMapperImpl implements OvpnConfigurationProtocolMapper {

    @Override
    public OvpnConfigurationProtocol bpcToCore(OvpnConfigurationProtocolModel ovpnConfigurationProtocolModel) {
        if ( ovpnConfigurationProtocolModel == null ) {
            return null;
        }

        OvpnConfigurationProtocol ovpnConfigurationProtocol = new OvpnConfigurationProtocol();

        ovpnConfigurationProtocol.setProtocol( ovpnConfigurationProtocolModelToProtocol( ovpnConfigurationProtocolModel ) );
        ovpnConfigurationProtocol.setConfiguration( ovpnConfigurationProtocolModel.getConfiguration() );

        return ovpnConfigurationProtocol;
    }

    /**
     * Reads only getProtocol from the model. A null model gives a null Protocol, but bpcToCore
     * never passes null here because it returns early.
     */
    public Protocol ovpnConfigurationProtocolModelToProtocol(OvpnConfigurationProtocolModel ovpnConfigurationProtocolModel) {
        if ( ovpnConfigurationProtocolModel == null ) {
            return null;
        }

        Protocol protocol = new Protocol();

        protocol.setProtocol( ovpnConfigurationProtocolModel.getProtocol() );

        return protocol;
    }
}
