/*
 * Holds only public string constants, with no methods. Callers read them by field name, so what
 * matters at run time is the text of each value. Every value here is distinct, so no two constants
 * name the same entry.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

public final class DramaPrefKeys {

    /**
     * Values of the guide constants carry an "sp_" prefix and the other constants do not, so the
     * prefix is not a rule that holds for every key.
     */
    @NotNull
    public static final String ACCELERATE_SHOW_COUNT = "accelerate_show_count";

    @NotNull
    public static final String DRAMA_FIRST_IMPROVE_GUIDE = "sp_drama_first_improve_guide";

    @NotNull
    public static final String DRAMA_FIRST_JOIN_GUIDE = "sp_drama_first_join_guide";

    @NotNull
    public static final String DRAMA_GUIDE_PAGE = "sp_drama_guide_page";

    @NotNull
    public static final String DRAMA_IMPROVE_UNLOCK_GUIDE = "sp_drama_improve_unlock_guide";

    @NotNull
    public static final String DRAMA_PLAY_GUIDE = "sp_drama_play_guide";

    @NotNull
    public static final String DRAMA_RECEIVE_REWARD_GUIDE = "sp_drama_receive_reward_guide";

    @NotNull
    public static final String DRAMA_SEARCH_HISTORY = "drama_search_history";

    @NotNull
    public static final String DRAMA_SELECT_GUIDE = "sp_drama_select_guide";

    @NotNull
    public static final String DRAMA_UNLOCK_GUIDE = "sp_drama_unlock_guide";

    @NotNull
    public static final String DRAMA_UNLOCK_WELFARE_GUIDE = "sp_drama_unlock_welfare_guide";

    @NotNull
    public static final String GUARANTEED_GUIDE_SHOW_COUNT = "guaranteed_guide_show_count";

    @NotNull
    public static final String HAS_CHOOSE_CATEGORY = "has_choose_category";

    @NotNull
    public static final String HAS_READ_POLICY = "has_read_policy";

    @NotNull
    public static final String HAS_READ_PROTOCOL = "has_read_protocol";

    @NotNull
    public static final String HAS_READ_THIRD_INFO = "has_read_third_info";

    @NotNull
    public static final String HAS_READ_USER_INFO = "has_read_user_info";

    @NotNull
    public static final String HAS_READ_USER_KNOWN = "has_read_user_known";

    @NotNull
    public static final String HAS_SHOW_CONTRACT_PROMOTE = "has_show_contract_promote";

    @NotNull
    public static final String HAS_SHOW_USER_KNOWN = "has_show_user_known";

    /**
     * Editing a value changes the text every user of the constant receives, while renaming a field
     * changes only the source references to it.
     */
    @NotNull
    public static final String SHOW_USER_KNOWN_TIME = "show_user_known_time";
}
