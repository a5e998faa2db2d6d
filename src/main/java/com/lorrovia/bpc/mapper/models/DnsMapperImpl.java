/*
 * Converts DNS entries among the incoming DnsModel, the core Dns and the repository Dns. Each of
 * the three methods checks the shared context for an existing target and returns null for a null
 * source. Otherwise it registers a new target before copying id, hostname and type.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.core.models.Dns;
import com.garvefen.core.models.DnsModel;

public class DnsMapperImpl implements DnsMapper {

    @Override
    public Dns bpcToCore(DnsModel dnsModel, CycleAvoidingMappingContext context) {
        Dns mappedInstance = context.getMappedInstance( dnsModel, Dns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( dnsModel == null ) {
            return null;
        }

        Dns dns = new Dns();
        context.storeMappedInstance( dnsModel, dns );

        // The incoming-model path copies no active flag, so a Dns built here has whatever active
        // value a new Dns starts with.
        dns.setId( dnsModel.getId() );
        dns.setHostname( dnsModel.getHostname() );
        dns.setType( dnsModel.getType() );

        return dns;
    }

    @Override
    public com.lorrovia.bpc.repository.repoModels.Dns coreToRepo(Dns dns, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Dns mappedInstance = context.getMappedInstance( dns, com.lorrovia.bpc.repository.repoModels.Dns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( dns == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Dns dns1 = new com.lorrovia.bpc.repository.repoModels.Dns();
        context.storeMappedInstance( dns, dns1 );

        dns1.setId( dns.getId() );
        dns1.setHostname( dns.getHostname() );
        dns1.setType( dns.getType() );
        // Active is copied in both repository directions, so going from core to repository and
        // back preserves it.
        dns1.setActive( dns.getActive() );

        return dns1;
    }

    @Override
    public Dns fromRepo(com.lorrovia.bpc.repository.repoModels.Dns dns, CycleAvoidingMappingContext context) {
        // The lookup asks for the core class, which is separate from the repository class used in
        // coreToRepo.
        Dns mappedInstance = context.getMappedInstance( dns, Dns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( dns == null ) {
            return null;
        }

        Dns dns1 = new Dns();
        context.storeMappedInstance( dns, dns1 );

        dns1.setId( dns.getId() );
        dns1.setHostname( dns.getHostname() );
        dns1.setType( dns.getType() );
        dns1.setActive( dns.getActive() );

        return dns1;
    }
}
