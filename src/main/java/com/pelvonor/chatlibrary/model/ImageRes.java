/*
 * Maps numeric levels and string codes to drawable resource ids for badges and message
 * backgrounds. Three public int arrays act as lookup tables indexed directly by level, and the
 * static initializer fills each of their slots once, when the class is first initialized. Four
 * switch-based methods turn string codes into ids, and each falls back to a fixed drawable for any
 * code it does not list. All state is static and is written only during class initialization; no
 * method here changes it afterwards.
 */
package com.pelvonor.chatlibrary.model;

import com.example.chatlibrary.R;

/**
 * Holds no instance state; every member is static, so callers use it through the class name,
 * either by indexing the arrays or by calling the lookup methods.
 */
public class ImageRes {
    /**
     * Indexed by live level, with valid indices 0 to 39; index 0 and index 1 both hold
     * zhibo_level_1, so a level of 0 shows the same image as level 1. Callers read the array
     * directly, with no getter and no clamping, so any index outside 0 to 39 throws
     * ArrayIndexOutOfBoundsException. final fixes only the array reference, so any code can still
     * reassign its elements.
     */
    public static final int imageLiveLevelRes[] = new int[40];
    /**
     * Indexed by wealth level, with valid indices 0 to 200 (201 slots). As in the live table,
     * index 0 repeats caifu_level_1, so slot n holds caifu_level_n for every n from 1 to 200.
     * There is no accessor, so staying in bounds is up to the caller.
     */
    public static final int imageWealthRes[] = new int[201];
    /**
     * Indexed by fan group level, 0 to 100. Unlike the other two tables, slot 0 has its own
     * drawable, tab_fst_0, so slot n holds tab_fst_n for every n, including 0. Read through
     * getFransGroupLevel.
     */
    public static final int fansGroupLevel[] = new int[101];

    /**
     * Returns the drawable id for a fan group level by a plain array read, with no clamping or
     * fallback. Level 100 yields tab_fst_100, while 101 or -1 throws
     * ArrayIndexOutOfBoundsException instead of returning a default. The string-keyed methods
     * below differ, since each always returns some id.
     */
    public static int getFransGroupLevel(int level) {
        // The static block sets every slot from 0 to 100, so any in-range level gives an assigned
        // id rather than the int default 0.
        return fansGroupLevel[level];
    }

    static {

        // Java runs static initializers in textual order, so the three arrays declared above are
        // already allocated when this block fills them. Until the block finishes, every slot holds
        // 0, the int default. The JVM completes class initialization before another thread can use
        // the class, so other threads see only the filled tables.
        fansGroupLevel[0] = R.drawable.tab_fst_0;
        fansGroupLevel[1] = R.drawable.tab_fst_1;
        fansGroupLevel[2] = R.drawable.tab_fst_2;
        fansGroupLevel[3] = R.drawable.tab_fst_3;
        fansGroupLevel[4] = R.drawable.tab_fst_4;
        fansGroupLevel[5] = R.drawable.tab_fst_5;
        fansGroupLevel[6] = R.drawable.tab_fst_6;
        fansGroupLevel[7] = R.drawable.tab_fst_7;
        fansGroupLevel[8] = R.drawable.tab_fst_8;
        fansGroupLevel[9] = R.drawable.tab_fst_9;
        fansGroupLevel[10] = R.drawable.tab_fst_10;
        fansGroupLevel[11] = R.drawable.tab_fst_11;
        fansGroupLevel[12] = R.drawable.tab_fst_12;
        fansGroupLevel[13] = R.drawable.tab_fst_13;
        fansGroupLevel[14] = R.drawable.tab_fst_14;
        fansGroupLevel[15] = R.drawable.tab_fst_15;
        fansGroupLevel[16] = R.drawable.tab_fst_16;
        fansGroupLevel[17] = R.drawable.tab_fst_17;
        fansGroupLevel[18] = R.drawable.tab_fst_18;
        fansGroupLevel[19] = R.drawable.tab_fst_19;
        fansGroupLevel[20] = R.drawable.tab_fst_20;
        fansGroupLevel[21] = R.drawable.tab_fst_21;
        fansGroupLevel[22] = R.drawable.tab_fst_22;
        fansGroupLevel[23] = R.drawable.tab_fst_23;
        fansGroupLevel[24] = R.drawable.tab_fst_24;
        fansGroupLevel[25] = R.drawable.tab_fst_25;
        fansGroupLevel[26] = R.drawable.tab_fst_26;
        fansGroupLevel[27] = R.drawable.tab_fst_27;
        fansGroupLevel[28] = R.drawable.tab_fst_28;
        fansGroupLevel[29] = R.drawable.tab_fst_29;
        fansGroupLevel[30] = R.drawable.tab_fst_30;
        fansGroupLevel[31] = R.drawable.tab_fst_31;
        fansGroupLevel[32] = R.drawable.tab_fst_32;
        fansGroupLevel[33] = R.drawable.tab_fst_33;
        fansGroupLevel[34] = R.drawable.tab_fst_34;
        fansGroupLevel[35] = R.drawable.tab_fst_35;
        fansGroupLevel[36] = R.drawable.tab_fst_36;
        fansGroupLevel[37] = R.drawable.tab_fst_37;
        fansGroupLevel[38] = R.drawable.tab_fst_38;
        fansGroupLevel[39] = R.drawable.tab_fst_39;
        // Index 40 is valid here because this array has 101 slots; the live level array, by
        // contrast, ends at 39.
        fansGroupLevel[40] = R.drawable.tab_fst_40;
        fansGroupLevel[41] = R.drawable.tab_fst_41;
        fansGroupLevel[42] = R.drawable.tab_fst_42;
        fansGroupLevel[43] = R.drawable.tab_fst_43;
        fansGroupLevel[44] = R.drawable.tab_fst_44;
        fansGroupLevel[45] = R.drawable.tab_fst_45;
        fansGroupLevel[46] = R.drawable.tab_fst_46;
        fansGroupLevel[47] = R.drawable.tab_fst_47;
        fansGroupLevel[48] = R.drawable.tab_fst_48;
        fansGroupLevel[49] = R.drawable.tab_fst_49;
        fansGroupLevel[50] = R.drawable.tab_fst_50;
        fansGroupLevel[51] = R.drawable.tab_fst_51;
        fansGroupLevel[52] = R.drawable.tab_fst_52;
        fansGroupLevel[53] = R.drawable.tab_fst_53;
        fansGroupLevel[54] = R.drawable.tab_fst_54;
        fansGroupLevel[55] = R.drawable.tab_fst_55;
        fansGroupLevel[56] = R.drawable.tab_fst_56;
        fansGroupLevel[57] = R.drawable.tab_fst_57;
        fansGroupLevel[58] = R.drawable.tab_fst_58;
        fansGroupLevel[59] = R.drawable.tab_fst_59;
        fansGroupLevel[60] = R.drawable.tab_fst_60;
        fansGroupLevel[61] = R.drawable.tab_fst_61;
        fansGroupLevel[62] = R.drawable.tab_fst_62;
        fansGroupLevel[63] = R.drawable.tab_fst_63;
        fansGroupLevel[64] = R.drawable.tab_fst_64;
        fansGroupLevel[65] = R.drawable.tab_fst_65;
        fansGroupLevel[66] = R.drawable.tab_fst_66;
        fansGroupLevel[67] = R.drawable.tab_fst_67;
        fansGroupLevel[68] = R.drawable.tab_fst_68;
        fansGroupLevel[69] = R.drawable.tab_fst_69;
        fansGroupLevel[70] = R.drawable.tab_fst_70;
        fansGroupLevel[71] = R.drawable.tab_fst_71;
        fansGroupLevel[72] = R.drawable.tab_fst_72;
        fansGroupLevel[73] = R.drawable.tab_fst_73;
        fansGroupLevel[74] = R.drawable.tab_fst_74;
        fansGroupLevel[75] = R.drawable.tab_fst_75;
        fansGroupLevel[76] = R.drawable.tab_fst_76;
        fansGroupLevel[77] = R.drawable.tab_fst_77;
        fansGroupLevel[78] = R.drawable.tab_fst_78;
        fansGroupLevel[79] = R.drawable.tab_fst_79;
        fansGroupLevel[80] = R.drawable.tab_fst_80;
        fansGroupLevel[81] = R.drawable.tab_fst_81;
        fansGroupLevel[82] = R.drawable.tab_fst_82;
        fansGroupLevel[83] = R.drawable.tab_fst_83;
        fansGroupLevel[84] = R.drawable.tab_fst_84;
        fansGroupLevel[85] = R.drawable.tab_fst_85;
        fansGroupLevel[86] = R.drawable.tab_fst_86;
        fansGroupLevel[87] = R.drawable.tab_fst_87;
        fansGroupLevel[88] = R.drawable.tab_fst_88;
        fansGroupLevel[89] = R.drawable.tab_fst_89;
        fansGroupLevel[90] = R.drawable.tab_fst_90;
        fansGroupLevel[91] = R.drawable.tab_fst_91;
        fansGroupLevel[92] = R.drawable.tab_fst_92;
        fansGroupLevel[93] = R.drawable.tab_fst_93;
        fansGroupLevel[94] = R.drawable.tab_fst_94;
        fansGroupLevel[95] = R.drawable.tab_fst_95;
        fansGroupLevel[96] = R.drawable.tab_fst_96;
        fansGroupLevel[97] = R.drawable.tab_fst_97;
        fansGroupLevel[98] = R.drawable.tab_fst_98;
        fansGroupLevel[99] = R.drawable.tab_fst_99;
        // This is the last fan group slot; together with index 0 it gives 101 entries, matching
        // the array length, so no slot keeps the default 0.
        fansGroupLevel[100] = R.drawable.tab_fst_100;

        // Slot 0 reuses the level 1 drawable, so a wealth level of 0 still maps to a real image
        // rather than to the default 0 id.
        imageWealthRes[0] = R.drawable.caifu_level_1;
        // From here on, slot n holds the drawable for level n.
        imageWealthRes[1] = R.drawable.caifu_level_1;
        imageWealthRes[2] = R.drawable.caifu_level_2;
        imageWealthRes[3] = R.drawable.caifu_level_3;
        imageWealthRes[4] = R.drawable.caifu_level_4;
        imageWealthRes[5] = R.drawable.caifu_level_5;
        imageWealthRes[6] = R.drawable.caifu_level_6;
        imageWealthRes[7] = R.drawable.caifu_level_7;
        imageWealthRes[8] = R.drawable.caifu_level_8;
        imageWealthRes[9] = R.drawable.caifu_level_9;
        imageWealthRes[10] = R.drawable.caifu_level_10;
        imageWealthRes[11] = R.drawable.caifu_level_11;
        imageWealthRes[12] = R.drawable.caifu_level_12;
        imageWealthRes[13] = R.drawable.caifu_level_13;
        imageWealthRes[14] = R.drawable.caifu_level_14;
        imageWealthRes[15] = R.drawable.caifu_level_15;
        imageWealthRes[16] = R.drawable.caifu_level_16;
        imageWealthRes[17] = R.drawable.caifu_level_17;
        imageWealthRes[18] = R.drawable.caifu_level_18;
        imageWealthRes[19] = R.drawable.caifu_level_19;
        imageWealthRes[20] = R.drawable.caifu_level_20;
        imageWealthRes[21] = R.drawable.caifu_level_21;
        imageWealthRes[22] = R.drawable.caifu_level_22;
        imageWealthRes[23] = R.drawable.caifu_level_23;
        imageWealthRes[24] = R.drawable.caifu_level_24;
        imageWealthRes[25] = R.drawable.caifu_level_25;
        imageWealthRes[26] = R.drawable.caifu_level_26;
        imageWealthRes[27] = R.drawable.caifu_level_27;
        imageWealthRes[28] = R.drawable.caifu_level_28;
        imageWealthRes[29] = R.drawable.caifu_level_29;
        imageWealthRes[30] = R.drawable.caifu_level_30;
        imageWealthRes[31] = R.drawable.caifu_level_31;
        imageWealthRes[32] = R.drawable.caifu_level_32;
        imageWealthRes[33] = R.drawable.caifu_level_33;
        imageWealthRes[34] = R.drawable.caifu_level_34;
        imageWealthRes[35] = R.drawable.caifu_level_35;
        imageWealthRes[36] = R.drawable.caifu_level_36;
        imageWealthRes[37] = R.drawable.caifu_level_37;
        imageWealthRes[38] = R.drawable.caifu_level_38;
        imageWealthRes[39] = R.drawable.caifu_level_39;
        imageWealthRes[40] = R.drawable.caifu_level_40;
        imageWealthRes[41] = R.drawable.caifu_level_41;
        imageWealthRes[42] = R.drawable.caifu_level_42;
        imageWealthRes[43] = R.drawable.caifu_level_43;
        imageWealthRes[44] = R.drawable.caifu_level_44;
        imageWealthRes[45] = R.drawable.caifu_level_45;
        imageWealthRes[46] = R.drawable.caifu_level_46;
        imageWealthRes[47] = R.drawable.caifu_level_47;
        imageWealthRes[48] = R.drawable.caifu_level_48;
        imageWealthRes[49] = R.drawable.caifu_level_49;
        imageWealthRes[50] = R.drawable.caifu_level_50;
        imageWealthRes[51] = R.drawable.caifu_level_51;
        imageWealthRes[52] = R.drawable.caifu_level_52;
        imageWealthRes[53] = R.drawable.caifu_level_53;
        imageWealthRes[54] = R.drawable.caifu_level_54;
        imageWealthRes[55] = R.drawable.caifu_level_55;
        imageWealthRes[56] = R.drawable.caifu_level_56;
        imageWealthRes[57] = R.drawable.caifu_level_57;
        imageWealthRes[58] = R.drawable.caifu_level_58;
        imageWealthRes[59] = R.drawable.caifu_level_59;
        imageWealthRes[60] = R.drawable.caifu_level_60;
        imageWealthRes[61] = R.drawable.caifu_level_61;
        imageWealthRes[62] = R.drawable.caifu_level_62;
        imageWealthRes[63] = R.drawable.caifu_level_63;
        imageWealthRes[64] = R.drawable.caifu_level_64;
        imageWealthRes[65] = R.drawable.caifu_level_65;
        imageWealthRes[66] = R.drawable.caifu_level_66;
        imageWealthRes[67] = R.drawable.caifu_level_67;
        imageWealthRes[68] = R.drawable.caifu_level_68;
        imageWealthRes[69] = R.drawable.caifu_level_69;
        imageWealthRes[70] = R.drawable.caifu_level_70;
        imageWealthRes[71] = R.drawable.caifu_level_71;
        imageWealthRes[72] = R.drawable.caifu_level_72;
        imageWealthRes[73] = R.drawable.caifu_level_73;
        imageWealthRes[74] = R.drawable.caifu_level_74;
        imageWealthRes[75] = R.drawable.caifu_level_75;
        imageWealthRes[76] = R.drawable.caifu_level_76;
        imageWealthRes[77] = R.drawable.caifu_level_77;
        imageWealthRes[78] = R.drawable.caifu_level_78;
        imageWealthRes[79] = R.drawable.caifu_level_79;
        imageWealthRes[80] = R.drawable.caifu_level_80;
        imageWealthRes[81] = R.drawable.caifu_level_81;
        imageWealthRes[82] = R.drawable.caifu_level_82;
        imageWealthRes[83] = R.drawable.caifu_level_83;
        imageWealthRes[84] = R.drawable.caifu_level_84;
        imageWealthRes[85] = R.drawable.caifu_level_85;
        imageWealthRes[86] = R.drawable.caifu_level_86;
        imageWealthRes[87] = R.drawable.caifu_level_87;
        imageWealthRes[88] = R.drawable.caifu_level_88;
        imageWealthRes[89] = R.drawable.caifu_level_89;
        imageWealthRes[90] = R.drawable.caifu_level_90;
        imageWealthRes[91] = R.drawable.caifu_level_91;
        imageWealthRes[92] = R.drawable.caifu_level_92;
        imageWealthRes[93] = R.drawable.caifu_level_93;
        imageWealthRes[94] = R.drawable.caifu_level_94;
        imageWealthRes[95] = R.drawable.caifu_level_95;
        imageWealthRes[96] = R.drawable.caifu_level_96;
        imageWealthRes[97] = R.drawable.caifu_level_97;
        imageWealthRes[98] = R.drawable.caifu_level_98;
        imageWealthRes[99] = R.drawable.caifu_level_99;
        // The length in the field declaration and these assignment lines are kept in step by hand.
        // Extending the range needs both a larger array length and one more line here per level.
        imageWealthRes[100] = R.drawable.caifu_level_100;
        imageWealthRes[101] = R.drawable.caifu_level_101;
        imageWealthRes[102] = R.drawable.caifu_level_102;
        imageWealthRes[103] = R.drawable.caifu_level_103;
        imageWealthRes[104] = R.drawable.caifu_level_104;
        imageWealthRes[105] = R.drawable.caifu_level_105;
        imageWealthRes[106] = R.drawable.caifu_level_106;
        imageWealthRes[107] = R.drawable.caifu_level_107;
        imageWealthRes[108] = R.drawable.caifu_level_108;
        imageWealthRes[109] = R.drawable.caifu_level_109;
        imageWealthRes[110] = R.drawable.caifu_level_110;
        imageWealthRes[111] = R.drawable.caifu_level_111;
        imageWealthRes[112] = R.drawable.caifu_level_112;
        imageWealthRes[113] = R.drawable.caifu_level_113;
        imageWealthRes[114] = R.drawable.caifu_level_114;
        imageWealthRes[115] = R.drawable.caifu_level_115;
        imageWealthRes[116] = R.drawable.caifu_level_116;
        imageWealthRes[117] = R.drawable.caifu_level_117;
        imageWealthRes[118] = R.drawable.caifu_level_118;
        imageWealthRes[119] = R.drawable.caifu_level_119;
        imageWealthRes[120] = R.drawable.caifu_level_120;
        imageWealthRes[121] = R.drawable.caifu_level_121;
        imageWealthRes[122] = R.drawable.caifu_level_122;
        imageWealthRes[123] = R.drawable.caifu_level_123;
        imageWealthRes[124] = R.drawable.caifu_level_124;
        imageWealthRes[125] = R.drawable.caifu_level_125;
        imageWealthRes[126] = R.drawable.caifu_level_126;
        imageWealthRes[127] = R.drawable.caifu_level_127;
        imageWealthRes[128] = R.drawable.caifu_level_128;
        imageWealthRes[129] = R.drawable.caifu_level_129;
        imageWealthRes[130] = R.drawable.caifu_level_130;
        imageWealthRes[131] = R.drawable.caifu_level_131;
        imageWealthRes[132] = R.drawable.caifu_level_132;
        imageWealthRes[133] = R.drawable.caifu_level_133;
        imageWealthRes[134] = R.drawable.caifu_level_134;
        imageWealthRes[135] = R.drawable.caifu_level_135;
        imageWealthRes[136] = R.drawable.caifu_level_136;
        imageWealthRes[137] = R.drawable.caifu_level_137;
        imageWealthRes[138] = R.drawable.caifu_level_138;
        imageWealthRes[139] = R.drawable.caifu_level_139;
        imageWealthRes[140] = R.drawable.caifu_level_140;
        imageWealthRes[141] = R.drawable.caifu_level_141;
        imageWealthRes[142] = R.drawable.caifu_level_142;
        imageWealthRes[143] = R.drawable.caifu_level_143;
        imageWealthRes[144] = R.drawable.caifu_level_144;
        imageWealthRes[145] = R.drawable.caifu_level_145;
        imageWealthRes[146] = R.drawable.caifu_level_146;
        imageWealthRes[147] = R.drawable.caifu_level_147;
        imageWealthRes[148] = R.drawable.caifu_level_148;
        imageWealthRes[149] = R.drawable.caifu_level_149;
        imageWealthRes[150] = R.drawable.caifu_level_150;
        imageWealthRes[151] = R.drawable.caifu_level_151;
        imageWealthRes[152] = R.drawable.caifu_level_152;
        imageWealthRes[153] = R.drawable.caifu_level_153;
        imageWealthRes[154] = R.drawable.caifu_level_154;
        imageWealthRes[155] = R.drawable.caifu_level_155;
        imageWealthRes[156] = R.drawable.caifu_level_156;
        imageWealthRes[157] = R.drawable.caifu_level_157;
        imageWealthRes[158] = R.drawable.caifu_level_158;
        imageWealthRes[159] = R.drawable.caifu_level_159;
        imageWealthRes[160] = R.drawable.caifu_level_160;
        imageWealthRes[161] = R.drawable.caifu_level_161;
        imageWealthRes[162] = R.drawable.caifu_level_162;
        imageWealthRes[163] = R.drawable.caifu_level_163;
        imageWealthRes[164] = R.drawable.caifu_level_164;
        imageWealthRes[165] = R.drawable.caifu_level_165;
        imageWealthRes[166] = R.drawable.caifu_level_166;
        imageWealthRes[167] = R.drawable.caifu_level_167;
        imageWealthRes[168] = R.drawable.caifu_level_168;
        imageWealthRes[169] = R.drawable.caifu_level_169;
        imageWealthRes[170] = R.drawable.caifu_level_170;
        imageWealthRes[171] = R.drawable.caifu_level_171;
        imageWealthRes[172] = R.drawable.caifu_level_172;
        imageWealthRes[173] = R.drawable.caifu_level_173;
        imageWealthRes[174] = R.drawable.caifu_level_174;
        imageWealthRes[175] = R.drawable.caifu_level_175;
        imageWealthRes[176] = R.drawable.caifu_level_176;
        imageWealthRes[177] = R.drawable.caifu_level_177;
        imageWealthRes[178] = R.drawable.caifu_level_178;
        imageWealthRes[179] = R.drawable.caifu_level_179;
        imageWealthRes[180] = R.drawable.caifu_level_180;
        imageWealthRes[181] = R.drawable.caifu_level_181;
        imageWealthRes[182] = R.drawable.caifu_level_182;
        imageWealthRes[183] = R.drawable.caifu_level_183;
        imageWealthRes[184] = R.drawable.caifu_level_184;
        imageWealthRes[185] = R.drawable.caifu_level_185;
        imageWealthRes[186] = R.drawable.caifu_level_186;
        imageWealthRes[187] = R.drawable.caifu_level_187;
        imageWealthRes[188] = R.drawable.caifu_level_188;
        imageWealthRes[189] = R.drawable.caifu_level_189;
        imageWealthRes[190] = R.drawable.caifu_level_190;
        imageWealthRes[191] = R.drawable.caifu_level_191;
        imageWealthRes[192] = R.drawable.caifu_level_192;
        imageWealthRes[193] = R.drawable.caifu_level_193;
        imageWealthRes[194] = R.drawable.caifu_level_194;
        imageWealthRes[195] = R.drawable.caifu_level_195;
        imageWealthRes[196] = R.drawable.caifu_level_196;
        imageWealthRes[197] = R.drawable.caifu_level_197;
        imageWealthRes[198] = R.drawable.caifu_level_198;
        imageWealthRes[199] = R.drawable.caifu_level_199;
        // This is the highest wealth slot, index 200: the array length 201 minus one.
        imageWealthRes[200] = R.drawable.caifu_level_200;


        // Follows the same rule as the wealth table: slot 0 reuses zhibo_level_1, so level 0 and
        // level 1 resolve to the same id.
        imageLiveLevelRes[0] = R.drawable.zhibo_level_1;
        // From here on, slot n holds zhibo_level_n, up to 39.
        imageLiveLevelRes[1] = R.drawable.zhibo_level_1;
        imageLiveLevelRes[2] = R.drawable.zhibo_level_2;
        imageLiveLevelRes[3] = R.drawable.zhibo_level_3;
        imageLiveLevelRes[4] = R.drawable.zhibo_level_4;
        imageLiveLevelRes[5] = R.drawable.zhibo_level_5;
        imageLiveLevelRes[6] = R.drawable.zhibo_level_6;
        imageLiveLevelRes[7] = R.drawable.zhibo_level_7;
        imageLiveLevelRes[8] = R.drawable.zhibo_level_8;
        imageLiveLevelRes[9] = R.drawable.zhibo_level_9;
        imageLiveLevelRes[10] = R.drawable.zhibo_level_10;
        imageLiveLevelRes[11] = R.drawable.zhibo_level_11;
        imageLiveLevelRes[12] = R.drawable.zhibo_level_12;
        imageLiveLevelRes[13] = R.drawable.zhibo_level_13;
        imageLiveLevelRes[14] = R.drawable.zhibo_level_14;
        imageLiveLevelRes[15] = R.drawable.zhibo_level_15;
        imageLiveLevelRes[16] = R.drawable.zhibo_level_16;
        imageLiveLevelRes[17] = R.drawable.zhibo_level_17;
        imageLiveLevelRes[18] = R.drawable.zhibo_level_18;
        imageLiveLevelRes[19] = R.drawable.zhibo_level_19;
        imageLiveLevelRes[20] = R.drawable.zhibo_level_20;
        imageLiveLevelRes[21] = R.drawable.zhibo_level_21;
        imageLiveLevelRes[22] = R.drawable.zhibo_level_22;
        imageLiveLevelRes[23] = R.drawable.zhibo_level_23;
        imageLiveLevelRes[24] = R.drawable.zhibo_level_24;
        imageLiveLevelRes[25] = R.drawable.zhibo_level_25;
        imageLiveLevelRes[26] = R.drawable.zhibo_level_26;
        imageLiveLevelRes[27] = R.drawable.zhibo_level_27;
        imageLiveLevelRes[28] = R.drawable.zhibo_level_28;
        imageLiveLevelRes[29] = R.drawable.zhibo_level_29;
        imageLiveLevelRes[30] = R.drawable.zhibo_level_30;
        imageLiveLevelRes[31] = R.drawable.zhibo_level_31;
        imageLiveLevelRes[32] = R.drawable.zhibo_level_32;
        imageLiveLevelRes[33] = R.drawable.zhibo_level_33;
        imageLiveLevelRes[34] = R.drawable.zhibo_level_34;
        imageLiveLevelRes[35] = R.drawable.zhibo_level_35;
        imageLiveLevelRes[36] = R.drawable.zhibo_level_36;
        imageLiveLevelRes[37] = R.drawable.zhibo_level_37;
        imageLiveLevelRes[38] = R.drawable.zhibo_level_38;
        // The highest live level slot is 39, the array length 40 minus one, so a live level of 40
        // has no slot here.
        imageLiveLevelRes[39] = R.drawable.zhibo_level_39;
    }

    /**
     * Maps a VIP code string to a drawable id by exact, case-sensitive String equality, so "1"
     * matches but " 1" or "01" falls to the default. A null argument makes the switch throw
     * NullPointerException, because Java's string switch calls hashCode on it. The codes are not
     * contiguous: "0" to "4" plus "188" and "99". For example, "5" or "100" returns icon_vip_0.
     */
    public static int getVipLevel(String vipLevel) {
        // One of the branches always overwrites this value, since the default branch covers every
        // unlisted code.
        int resId = R.drawable.icon_vip_0;
        switch (vipLevel) {
            case "0":
                resId = R.drawable.icon_vip_0;
                break;
            case "1":
                resId = R.drawable.icon_vip_1;
                break;
            case "2":
                resId = R.drawable.icon_vip_2;
                break;
            case "3":
                resId = R.drawable.icon_vip_3;
                break;
            case "4":
                // Code "4" breaks the icon_vip_N naming and maps to icon_vip_mx.
                resId = R.drawable.icon_vip_mx;
                break;
            // These two codes sit outside the 0 to 4 range and each gets its own drawable; the
            // order of cases does not matter in a string switch.
            case "188":
                resId = R.drawable.icon_nianfei_vip;
                break;
            case "99":
                resId = R.drawable.icon_huafeivip;
                break;
            default:
                // Unknown codes, including the empty string, share the "0" drawable, so a caller
                // cannot tell an unknown code from code "0" by the result.
                resId = R.drawable.icon_vip_0;
                break;
        }
        return resId;
    }

    /**
     * Maps a ward code to icon_sh_1, icon_sh_2 or icon_sh_3 by exact string match. Every other
     * code, such as "0", "4" or "", also returns icon_sh_1, so any non-null input gets an image. A
     * null argument throws NullPointerException from the string switch.
     */
    public static int getWardLevel(String wardLevel) {
        int resId = R.drawable.icon_sh_1;
        switch (wardLevel) {
            case "1":
                resId = R.drawable.icon_sh_1;
                break;
            case "2":
                resId = R.drawable.icon_sh_2;
                break;
            case "3":
                resId = R.drawable.icon_sh_3;
                break;
            // Falling back to icon_sh_1 means an unexpected code still shows an image instead of
            // none.
            default:
                resId = R.drawable.icon_sh_1;
                break;
        }
        return resId;
    }

    /**
     * Maps a role name to a drawable by exact, case-sensitive match on three names. "Super_Admin"
     * or any other string returns image_default, and null throws NullPointerException from the
     * switch.
     */
    public static int getRoleDrawable(String role) {
        int resId = R.drawable.image_default;
        switch (role) {
            case "super_admin":
                resId = R.drawable.guanliyuan;
                break;
            case "rank_exp":
                resId = R.drawable.fuhaobang_bg;
                break;
            case "new_star":
                resId = R.drawable.icon_new_star;
                break;
            // Unlisted roles, including the empty string, get image_default, which is also the
            // value resId starts with.
            default:
                resId = R.drawable.image_default;
                break;
        }
        return resId;
    }

    /**
     * Chooses a message background for a ward code. Unlike getWardLevel, unknown codes do not fall
     * back to level 1: "1" to "3" pick bg_qp_shh_1 to bg_qp_shh_3, while "0", "4" or "" get
     * shape_room_msg_bg_qp_normal. Null throws NullPointerException.
     */
    public static int getWardMsgBg(String wardLevel) {
        int resId = R.drawable.shape_room_msg_bg_qp_normal;
        switch (wardLevel) {
            case "1":
                resId = R.drawable.bg_qp_shh_1;
                break;
            case "2":
                resId = R.drawable.bg_qp_shh_2;
                break;
            case "3":
                resId = R.drawable.bg_qp_shh_3;
                break;
            default:
                // Any code outside "1" to "3" keeps the normal background, which is also the value
                // resId starts with.
                resId = R.drawable.shape_room_msg_bg_qp_normal;
                break;
        }
        return resId;
    }
}
