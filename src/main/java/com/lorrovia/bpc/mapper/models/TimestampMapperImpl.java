/*
 * Converts a Timestamp between the core model and the repository model in both directions, copying
 * only localDataTimestamp. Each direction first asks the shared CycleAvoidingMappingContext for an
 * instance already mapped from the same source and returns it, so within one context a source
 * yields a single target.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.bpc.repository.repoModels.Timestamp;

public class TimestampMapperImpl implements TimestampMapper {

	@Override
	public Timestamp coreToRepo( com.lorrovia.core.models.Timestamp value, CycleAvoidingMappingContext context ) {
		Timestamp _timestamp = context.getMappedInstance( value, Timestamp.class );
		if ( _timestamp != null ) {
			return _timestamp;
		}

		if ( value == null ) {
			return null;
		}

		_timestamp = new Timestamp();
		// The new instance is stored before its field is set, so a re-entrant mapping of this
		// source finds it instead of building another.
		context.storeMappedInstance( value, _timestamp );

		_timestamp.setLocalDataTimestamp( value.getLocalDataTimestamp() );

		return _timestamp;
	}

	@Override
	public com.lorrovia.core.models.Timestamp fromRepo( Timestamp value, CycleAvoidingMappingContext context ) {
		com.lorrovia.core.models.Timestamp _timestamp_ = context.getMappedInstance( value, com.lorrovia.core.models.Timestamp.class );
		if ( _timestamp_ != null ) {
			return _timestamp_;
		}

		if ( value == null ) {
			return null;
		}

		_timestamp_ = new com.lorrovia.core.models.Timestamp();
		context.storeMappedInstance( value, _timestamp_ );

		_timestamp_.setLocalDataTimestamp( value.getLocalDataTimestamp() );

		return _timestamp_;
	}

}
