/*
 * Immutable data classes describe a fans group as nested values: the top-level record holds one
 * Club, a list of UserClubProgress entries and one UserRank, and Club in turn nests its help text,
 * name and prerogatives.
 */
package com.pelvonor.chat.model

data class FansGroup(
    val avatar: String,
    val club: Club,
    val nickname: String,
    val sign: String,
    val status: String,
    val user_club_progress: List<UserClubProgress>,
    val user_rank: UserRank
) {
    /**
     * Flags such as is_join are Ints, while join_price and end_at are Strings; nothing here
     * converts or checks them.
     */
    data class Club(
        val club_help: ClubHelp,
        val club_rank: Int,
        val member_avatar: List<String>,
        val member_count: Int,
        val name: Name,
        val prerogative_list: List<Prerogative>,
        val join_price: String,
        val is_join: Int,
        val end_at: String,
        val renew_title: String,
        val renew_content: String,
        val fans_group_card: Int
    ) {
        data class ClubHelp(val title: String, val content: String)
        data class Name(val status: Int, val value: String, val is_editable: Int, val not_editable_hint: String, val price_text: String)
        data class Prerogative(val name: String, val pic: String)
    }

    /**
     * score and score_all are unrelated Ints, and nothing here guards against score_all being
     * zero.
     */
    data class UserClubProgress(val name: String, val progress_text: String, val score: Int, val score_all: Int)

    /**
     * exp, sort and club_level_percent are Strings while the levels are Ints, so numeric
     * comparisons need parsing first.
     */
    data class UserRank(
        val uid: String,
        val exp: String,
        val exp_text: String,
        val sort: String,
        val nickname: String,
        val avatar: String,
        val user_level: Int,
        val club_level: Int,
        val club_next_level: String,
        val club_level_percent: String,
        val vip_level: Int,
        val ward: Int
    )
}
