/*
 * Maps users between the external UserModel, the core User and the repository User, and every
 * method follows the same order: cached lookup, create, then register in the context. Only
 * packageId is carried across, from the core String into the repository Integer. The other two
 * methods return a newly constructed User with nothing copied, registered for its source.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.core.models.User;
import com.garvefen.core.models.UserModel;

public class UserMapperImpl implements UserMapper {

	@Override
    public User bpcToCore( UserModel value, CycleAvoidingMappingContext context ) {
		User _user = context.getMappedInstance( value, User.class );
		if ( _user != null ) {
			return _user;
		}

        if ( value == null ) {
            return null;
        }

		_user = new User();
		context.storeMappedInstance( value, _user );

		return _user;
    }

	@Override
	public com.lorrovia.bpc.repository.repoModels.User coreToRepo( User value, CycleAvoidingMappingContext context ) {
		com.lorrovia.bpc.repository.repoModels.User _repoUser = context.getMappedInstance( value, com.lorrovia.bpc.repository.repoModels.User.class );
		if ( _repoUser != null ) {
			return _repoUser;
		}

		if ( value == null ) {
			return null;
		}

		_repoUser = new com.lorrovia.bpc.repository.repoModels.User();
		context.storeMappedInstance( value, _repoUser );
		// A null packageId leaves the repository field unset. Otherwise it must parse as a decimal
		// int, so "42" becomes 42, while "abc" makes parseInt throw NumberFormatException after
		// the instance is already stored in the context.
		if(value.getPackageId() !=null){
			_repoUser.setPackageId( Integer.parseInt(value.getPackageId()) );
		}

		return _repoUser;
	}

	@Override
	public User fromRepo( com.lorrovia.bpc.repository.repoModels.User value, CycleAvoidingMappingContext context ) {
		User _user_ = context.getMappedInstance( value, User.class );
		if ( _user_ != null ) {
			return _user_;
		}

		if ( value == null ) {
			return null;
		}

		_user_ = new User();
		context.storeMappedInstance( value, _user_ );
		return _user_;
	}

}
