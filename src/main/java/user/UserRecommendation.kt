package user

/**
 * What the home screen recommends to the user after a session: inviting friends, or rating the
 * app in the store.
 */
sealed class UserRecommendation {
    object ReferAFriend : UserRecommendation()

    class Rating(val rating: SessionRating) : UserRecommendation()
}
