/*
 * Gathers one instance of each MapStruct mapper into a single Kotlin object, so callers reach
 * every converter through shared properties instead of creating their own. Mappers.getMapper loads
 * the generated implementation class for the interface it is given. Because the properties belong
 * to an object, they are created once, when ObjectMapper is first accessed, and are reused after
 * that. If any generated implementation cannot be loaded, initialization of the whole object
 * fails, and none of its mappers can be used.
 */
package com.lorrovia.bpc.mapper

import androidx.annotation.Keep
import com.lorrovia.bpc.mapper.models.ChannelMapper
import com.lorrovia.bpc.mapper.models.CityMapper
import com.lorrovia.bpc.mapper.models.CountryMapper
import com.lorrovia.bpc.mapper.models.CountryProtocolDnsMapper
import com.lorrovia.bpc.mapper.models.CustomAttributeMapper
import com.lorrovia.bpc.mapper.models.DataCenterMapper
import com.lorrovia.bpc.mapper.models.DefaultAccountMapper
import com.lorrovia.bpc.mapper.models.DnsMapper
import com.lorrovia.bpc.mapper.models.ExtrasMapper
import com.lorrovia.bpc.mapper.models.FeatureMapper
import com.lorrovia.bpc.mapper.models.GroupMapper
import com.lorrovia.bpc.mapper.models.LocalDataMapper
import com.lorrovia.bpc.mapper.models.MasterCustomAttributeMapper
import com.lorrovia.bpc.mapper.models.OvpnConfigurationMapper
import com.lorrovia.bpc.mapper.models.PackageMapper
import com.lorrovia.bpc.mapper.models.ProtocolMapper
import com.lorrovia.bpc.mapper.models.PurposeMapper
import com.lorrovia.bpc.mapper.models.ResellerMapper
import com.lorrovia.bpc.mapper.models.TimestampMapper
import com.lorrovia.bpc.mapper.models.UserMapper
import org.mapstruct.factory.Mappers

@Keep
public object ObjectMapper {
    /**
     * The properties are initialized in declaration order while the object is constructed, and an
     * exception in any one of them aborts that construction.
     */
    public val countryMapper: CountryMapper = Mappers.getMapper(CountryMapper::class.java)
    public val countryProtocolDnsMapper: CountryProtocolDnsMapper = Mappers.getMapper(CountryProtocolDnsMapper::class.java)
    public val channelMapper: ChannelMapper = Mappers.getMapper(ChannelMapper::class.java)
    public val cityMapper: CityMapper = Mappers.getMapper(CityMapper::class.java)
    public val dataCenterMapper: DataCenterMapper = Mappers.getMapper(DataCenterMapper::class.java)
    public val groupMapper: GroupMapper = Mappers.getMapper(GroupMapper::class.java)
    public val packageMapper: PackageMapper = Mappers.getMapper(PackageMapper::class.java)
    public val protocolMapper: ProtocolMapper = Mappers.getMapper(ProtocolMapper::class.java)
    public val purposeMapper: PurposeMapper = Mappers.getMapper(PurposeMapper::class.java)
    public val extrasMapper: ExtrasMapper = Mappers.getMapper(ExtrasMapper::class.java)
    public val customAttributeMapper: CustomAttributeMapper = Mappers.getMapper(CustomAttributeMapper::class.java)
    public val masterCustomAttributeMapper: MasterCustomAttributeMapper = Mappers.getMapper(MasterCustomAttributeMapper::class.java)
    public val dnsMapper: DnsMapper = Mappers.getMapper(DnsMapper::class.java)
    public val timestampMapper: TimestampMapper = Mappers.getMapper(TimestampMapper::class.java)
    public val userMapper: UserMapper = Mappers.getMapper(UserMapper::class.java)
    public val resellerMapper: ResellerMapper = Mappers.getMapper(ResellerMapper::class.java)
    public val featureMapper: FeatureMapper = Mappers.getMapper(FeatureMapper::class.java)
    public val localDataMapper: LocalDataMapper = Mappers.getMapper(LocalDataMapper::class.java)
    public val defaultAccountMapper: DefaultAccountMapper = Mappers.getMapper(DefaultAccountMapper::class.java)
    /**
     * To add a mapper, declare its MapStruct interface and a property here. The property type must
     * match the class passed to getMapper.
     */
    public val ovpnConfigurationMapper: OvpnConfigurationMapper = Mappers.getMapper(OvpnConfigurationMapper::class.java)

}
