package app.resources2;

/**
 * Holds only fixed data and no methods: 142 int arrays built once when the class is initialized,
 * and 380 int constants with values from 0 to 71. Every number in the arrays falls in one of two
 * bands, a lower range of 16842752 to 16844359 and an upper range of 2130968579 to 2130970067.
 * Each non-empty array keeps its values in strictly increasing order, so any lower-range values
 * always come before upper-range ones. Nothing here links a constant to an array; any such
 * pairing, such as using a constant as a position, is made by the code that reads these fields.
 * The class is final and declares no constructor, so Java supplies a public no-argument one, and
 * an instance carries no state of its own.
 */
public final class ResourceIds {
    /**
     * All arrays are created in declaration order during static initialization. The final keyword
     * fixes only the reference, so any code can overwrite an element and every later reader sees
     * that change. This array holds 29 upper-range values. The six consecutive values 2130968959
     * to 2130968964 recur in the same order in styleableGroupT8, which also shares 2130969402,
     * 2130969643, 2130969822 and 2130969969 with it.
     */
    public static final int[] styleableGroupA = {2130968660, 2130968668, 2130968669, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969003, 2130969035, 2130969036, 2130969070, 2130969206, 2130969214, 2130969220, 2130969221, 2130969225, 2130969245, 2130969270, 2130969402, 2130969575, 2130969643, 2130969666, 2130969667, 2130969822, 2130969826, 2130969969, 2130969984};
    /**
     * A one-element array: index 0 yields 16842931 and any other index throws
     * ArrayIndexOutOfBoundsException. The same value is the first entry of styleableGroupS2,
     * styleableGroupS5 and styleableGroupXX2.
     */
    public static final int[] styleableGroupB = {16842931};
    /**
     * Single entry 16843071, which is also index 0 of styleableGroupII0 and occurs inside
     * styleableGroupN2, O2, Q2, W7 and U8.
     */
    public static final int[] styleableGroupC = {16843071};
    /**
     * Empty array with length 0, so every index throws ArrayIndexOutOfBoundsException and a loop
     * over it runs zero times. Each array initializer creates its own object, so this array and
     * styleableGroupZ match in content but are different references, and an == comparison between
     * them is false.
     */
    public static final int[] styleableGroupD = {};
    /**
     * Five of these six values (2130968660, 2130968668, 2130969206, 2130969826, 2130969984) also
     * appear in styleableGroupA; only 2130968871 does not.
     */
    public static final int[] styleableGroupE = {2130968660, 2130968668, 2130968871, 2130969206, 2130969826, 2130969984};
    public static final int[] styleableGroupF = {2130969105, 2130969251};
    /**
     * Eight entries: one lower-range value at index 0, then seven upper-range values. Every mixed
     * array here has the same split, because its values are in ascending order.
     */
    public static final int[] styleableGroupG = {16842994, 2130968736, 2130968739, 2130969391, 2130969392, 2130969569, 2130969758, 2130969766};
    /**
     * Same six values in the same order as styleableGroupY6, but a separate array object. Writing
     * an element of one leaves the other unchanged, so a change meant for both must be made in
     * both declarations.
     */
    public static final int[] styleableGroupH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 at index 1 here is also index 0 of styleableGroupJ and the only entry of
     * styleableGroupZ6.
     */
    public static final int[] styleableGroupI = {16842960, 16843161};
    public static final int[] styleableGroupJ = {16843161, 16843849, 16843850, 16843851};
    /**
     * Nine entries, the first three in the lower range. 2130969070 at index 3 also appears in ten
     * other arrays: A, D0, V2, W2, AA2, J3, C5, S5, G5 and L6.
     */
    public static final int[] styleableGroupK = {16842964, 16843919, 16844096, 2130969070, 2130969106, 2130969380, 2130969381, 2130969382, 2130969810};
    public static final int[] styleableGroupU = {2130969801, 2130969802, 2130969806, 2130969807};
    public static final int[] styleableGroupV = {2130969376, 2130969377, 2130969378};
    /**
     * The second empty array. Any read throws for every index, and it is a distinct object from
     * styleableGroupD.
     */
    public static final int[] styleableGroupZ = {};
    public static final int[] styleableGroupAA = {16843033, 2130969789, 2130969965, 2130969967};
    public static final int[] styleableGroupBB = {16843074, 2130969959, 2130969960, 2130969961};
    /**
     * All seven entries are in the lower range, with no upper-range value at all. styleableGroupH
     * and styleableGroupMM2 are the same kind.
     */
    public static final int[] styleableGroupCC = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 entries. The last four (2130969181, 2130969190, 2130969877, 2130969933) are also the last
     * four of styleableGroupG7, and in both arrays lower-range values come before them.
     */
    public static final int[] styleableGroupDD = {16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130969048, 2130969049, 2130969050, 2130969051, 2130969053, 2130969054, 2130969055, 2130969056, 2130969075, 2130969145, 2130969181, 2130969190, 2130969297, 2130969384, 2130969877, 2130969933};
    /**
     * The longest array in the class, with 127 entries: two lower-range values, then upper-range
     * values in runs such as 2130968579 to 2130968591 and 2130970055 to 2130970064, with gaps
     * between runs. Inserting or removing one value shifts every later position by one, so any
     * index that counts into this array would then land on a different value.
     */
    public static final int[] styleableGroupEE = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968618, 2130968625, 2130968626, 2130968627, 2130968628, 2130968652, 2130968708, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968741, 2130968742, 2130968817, 2130968828, 2130968885, 2130968886, 2130968887, 2130968889, 2130968890, 2130968891, 2130968892, 2130968917, 2130968919, 2130968941, 2130968974, 2130969026, 2130969031, 2130969032, 2130969038, 2130969043, 2130969061, 2130969062, 2130969066, 2130969067, 2130969069, 2130969220, 2130969239, 2130969387, 2130969388, 2130969389, 2130969390, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969610, 2130969611, 2130969612, 2130969642, 2130969644, 2130969674, 2130969676, 2130969677, 2130969678, 2130969724, 2130969729, 2130969731, 2130969732, 2130969777, 2130969778, 2130969839, 2130969900, 2130969902, 2130969903, 2130969904, 2130969906, 2130969907, 2130969908, 2130969909, 2130969920, 2130969921, 2130969989, 2130969990, 2130969992, 2130969993, 2130970040, 2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064};
    /**
     * 22 upper-range entries. The run from 2130968672 to 2130968686 skips only 2130968677.
     */
    public static final int[] styleableGroupFF = {2130968661, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130969222, 2130969223, 2130969458, 2130969583, 2130969585, 2130970037, 2130970038};
    public static final int[] styleableGroupC0 = {16843065, 2130969211, 2130969246, 2130969512, 2130969750, 2130969752, 2130970001, 2130970004, 2130970009};
    /**
     * 17 upper-range entries. 2130969603, 2130969605 and 2130969606 appear here in the same order
     * as in styleableGroupI0 and styleableGroupPP2.
     */
    public static final int[] styleableGroupD0 = {2130968623, 2130968670, 2130969070, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969215, 2130969495, 2130969574, 2130969603, 2130969605, 2130969606, 2130969688};
    public static final int[] styleableGroupE0 = {16843072, 2130968949, 2130969264};
    /**
     * 24 entries. Every value of styleableGroupPP2 is contained here, and the first five values
     * (16843039, 16843040, 16843840, 2130968670, 2130968694) are also the first five of
     * styleableGroupD6.
     */
    public static final int[] styleableGroupI0 = {16843039, 16843040, 16843840, 2130968670, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968700, 2130968701, 2130968702, 2130968703, 2130969198, 2130969407, 2130969408, 2130969409, 2130969603, 2130969605, 2130969606, 2130969609, 2130969736, 2130969744, 2130969749};
    public static final int[] styleableGroupG0 = {2130968633};
    public static final int[] styleableGroupH0 = {2130969673, 2130969747};
    /**
     * 13 entries. Five of them (2130968965, 966, 968, 969 and 971) lie in the run 2130968965 to
     * 2130968971, which styleableGroupT5b holds in full, including 967 and 970 that are absent
     * here.
     */
    public static final int[] styleableGroupII0 = {16843071, 16843072, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751, 2130968965, 2130968966, 2130968968, 2130968969, 2130968971};
    public static final int[] styleableGroupJ0 = {16843016, 2130968814, 2130968815, 2130968816};
    /**
     * 42 entries, starting with seven lower-range values. The pair 2130969736, 2130969744 near the
     * end is the same pair stored alone in styleableGroupU4.
     */
    public static final int[] styleableGroupK0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968820, 2130968821, 2130968825, 2130968826, 2130968829, 2130968830, 2130968831, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968844, 2130968845, 2130968846, 2130968848, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130969089, 2130969212, 2130969226, 2130969231, 2130969693, 2130969736, 2130969744, 2130969754, 2130969922, 2130969938};
    /**
     * Contains 2130969733 and 2130969769, two of the four values of styleableGroupE3; the other
     * two, 16842766 and 2130968818, are not here.
     */
    public static final int[] styleableGroupA1 = {2130968819, 2130968840, 2130968841, 2130968842, 2130969733, 2130969767, 2130969769};
    public static final int[] styleableGroupB1 = {2130969247, 2130969249, 2130969250};
    public static final int[] styleableGroupC1 = {2130968860, 2130968863};
    public static final int[] styleableGroupF1 = {2130968861, 2130969438, 2130969734};
    /**
     * 24 upper-range entries. The run 2130969108 to 2130969115 is unbroken, and the array ends
     * with several values between 2130969969 and 2130969988.
     */
    public static final int[] styleableGroupJ1 = {2130968876, 2130968877, 2130968878, 2130968972, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969125, 2130969192, 2130969461, 2130969718, 2130969720, 2130969811, 2130969969, 2130969971, 2130969972, 2130969979, 2130969983, 2130969988};
    public static final int[] styleableGroupI2 = {2130969307, 2130969308};
    /**
     * 16843173 at index 0 is also the first value of styleableGroupNN2 and the third of
     * styleableGroupW4. 16844359 is the largest lower-range value in the class.
     */
    public static final int[] styleableGroupL2 = {16843173, 16843551, 16844359, 2130968634, 2130969293};
    public static final int[] styleableGroupM2 = {16843015, 2130968733, 2130968743, 2130968744};
    /**
     * 124 entries, mostly shared with styleableGroupQ2. Q2 adds 16843189, 16843190, 2130968950 and
     * 2130969023, and lacks 2130969330, 2130969353, 2130969668, 2130969669, 2130970012 and
     * 2130970045. The same value can therefore sit at different positions in the two arrays, so an
     * index that is right for one cannot be reused for the other.
     */
    public static final int[] styleableGroupN2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968689, 2130968690, 2130968691, 2130968812, 2130968954, 2130968955, 2130969047, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969202, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969371, 2130969379, 2130969563, 2130969564, 2130969618, 2130969627, 2130969635, 2130969668, 2130969669, 2130969670, 2130970012, 2130970014, 2130970016, 2130970045};
    /**
     * 114 entries, 25 of them in the lower range. Like styleableGroupN2, Q2 and VV2, it carries
     * the long run from 2130969312 to 2130969367 with 2130969358 left out.
     */
    public static final int[] styleableGroupO2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968689, 2130968690, 2130968691, 2130968812, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968951, 2130968954, 2130968955, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969202, 2130969301, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969371, 2130969372, 2130969379};
    public static final int[] styleableGroupP2 = {2130968957, 2130969634};
    /**
     * 122 entries. Its 29 lower-range values form the longest lower-range block in the class, two
     * more than styleableGroupN2 because 16843189 and 16843190 sit between 16843072 and 16843551.
     */
    public static final int[] styleableGroupQ2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968689, 2130968690, 2130968691, 2130968812, 2130968950, 2130968954, 2130968955, 2130969023, 2130969047, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969202, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969354, 2130969355, 2130969356, 2130969357, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969371, 2130969379, 2130969563, 2130969564, 2130969618, 2130969627, 2130969635, 2130969670, 2130970014, 2130970016};
    public static final int[] styleableGroupR2 = {2130969292, 2130969809};
    /**
     * 2130969358 here is the one value between 2130969312 and 2130969367 that styleableGroupN2,
     * O2, Q2 and VV2 all leave out.
     */
    public static final int[] styleableGroupS2 = {16842931, 2130969304, 2130969305, 2130969306, 2130969358, 2130969369, 2130969370};
    public static final int[] styleableGroupT2 = {2130968650, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969004, 2130969005, 2130969006, 2130969508};
    public static final int[] styleableGroupU2 = {2130968647, 2130968648, 2130968687, 2130968884, 2130969052, 2130969197, 2130969776, 2130969944};
    /**
     * A single value, 2130969070, the same number found in ten other arrays, from styleableGroupA
     * to styleableGroupL6.
     */
    public static final int[] styleableGroupV2 = {2130969070};
    public static final int[] styleableGroupW2 = {2130968875, 2130969070, 2130969116, 2130969117, 2130969212, 2130969754, 2130969759};
    /**
     * Starts with 2130968692, the only entry of styleableGroupBB2, so index 0 gives the same value
     * in both arrays.
     */
    public static final int[] styleableGroupX2 = {2130968692, 2130968693};
    public static final int[] styleableGroupAA2 = {16842766, 2130968670, 2130968671, 2130968707, 2130969070, 2130969089, 2130969133, 2130969134, 2130969212, 2130969224, 2130969460, 2130969661, 2130969693, 2130969736, 2130969744, 2130969754, 2130970031};
    public static final int[] styleableGroupBB2 = {2130968692};
    public static final int[] styleableGroupDD2 = {2130969281, 2130969385};
    public static final int[] styleableGroupEE2 = {2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188};
    public static final int[] styleableGroupFF2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969180, 2130969189, 2130969190, 2130969191, 2130970021};
    public static final int[] styleableGroupGG2 = {16843017, 16843264, 2130969194};
    /**
     * styleableGroupLL2 on the next line is this array without its middle value 16842960. As a
     * result, 16842961 is at index 2 here and at index 1 there.
     */
    public static final int[] styleableGroupKK2 = {16842755, 16842960, 16842961};
    public static final int[] styleableGroupLL2 = {16842755, 16842961};
    /**
     * Twelve entries, all in the lower range. The run 16844048 to 16844051 closes the array.
     */
    public static final int[] styleableGroupMM2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleableGroupNN2 = {16843173, 16844052};
    public static final int[] styleableGroupOO2 = {2130968636, 2130968704, 2130968726, 2130968973, 2130968994, 2130969240, 2130969241, 2130969242, 2130969243, 2130969600, 2130969695, 2130969701, 2130969715, 2130970047};
    /**
     * Every one of these seven values also appears in styleableGroupI0 in the same order, though
     * at different positions: 2130969407 is index 0 here and index 14 there.
     */
    public static final int[] styleableGroupPP2 = {2130969407, 2130969408, 2130969409, 2130969603, 2130969605, 2130969606, 2130969609};
    /**
     * 19 entries: the ten lower-range values 16843551 to 16843560, then 16843770 and 16843840,
     * then seven upper-range values.
     */
    public static final int[] styleableGroupQQ2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968996, 2130969196, 2130969563, 2130969565, 2130970012, 2130970014, 2130970016};
    /**
     * 21 entries. The first sixteen match styleableGroupTT2 exactly. The tail here is 2130970049
     * to 2130970053, while TT2's tail is 2130970048 to 2130970052, so the two arrays differ only
     * in their first and last tail values.
     */
    public static final int[] styleableGroupRR2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968996, 2130969196, 2130969563, 2130969565, 2130970014, 2130970016, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053};
    public static final int[] styleableGroupSS2 = {2130968996, 2130969047, 2130969196, 2130969290, 2130969565, 2130969618, 2130969621, 2130969622, 2130969623, 2130969624, 2130969770, 2130970014};
    public static final int[] styleableGroupTT2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968996, 2130969196, 2130969563, 2130969565, 2130970014, 2130970016, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052};
    public static final int[] styleableGroupUU2 = {2130969196, 2130969565, 2130969566, 2130969567, 2130969586, 2130969588, 2130969589, 2130970018, 2130970019, 2130970020, 2130970042, 2130970043, 2130970044};
    /**
     * 76 entries. Inside the run starting at 2130969312 it leaves out both 2130969346 and
     * 2130969358; the first of these is held by styleableGroupX5.
     */
    public static final int[] styleableGroupVV2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968689, 2130968690, 2130968691, 2130968812, 2130968954, 2130968955, 2130969202, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969371, 2130969379, 2130969459, 2130969465, 2130969511, 2130969515};
    public static final int[] styleableGroupWW2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969036, 2130969041, 2130969477, 2130969753};
    public static final int[] styleableGroupXX2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] styleableGroupYY2 = {2130969244, 2130969248};
    public static final int[] styleableGroupZZ2 = {16843436, 16843437};
    public static final int[] styleableGroupA3 = {2130968663, 2130968664, 2130968665, 2130968666};
    public static final int[] styleableGroupB3 = {2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415};
    public static final int[] styleableGroupC3 = {16843296, 16843916, 2130969762, 2130969763, 2130969764, 2130969765};
    /**
     * 22 entries. Indices 1 to 4 hold 16843191 to 16843194, the same four values that open
     * styleableGroupS3 at indices 0 to 3.
     */
    public static final int[] styleableGroupJ3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968982, 2130969070, 2130969225, 2130969227, 2130969228, 2130969229, 2130969232, 2130969233, 2130969693, 2130969736, 2130969744, 2130969812, 2130969813, 2130969987};
    public static final int[] styleableGroupE3 = {16842766, 2130968818, 2130969733, 2130969769};
    /**
     * Its last value, 2130970067, is the largest upper-range value in the class.
     */
    public static final int[] styleableGroupJ3b = {16843277, 2130969009, 2130969010, 2130969011, 2130969012, 2130969581, 2130969675, 2130970065, 2130970066, 2130970067};
    public static final int[] styleableGroupS3 = {16843191, 16843192, 16843193, 16843194, 2130969262, 2130969274, 2130969275, 2130969282, 2130969283, 2130969287};
    public static final int[] styleableGroupD4 = {16843237, 2130968748, 2130968820, 2130968822, 2130968823, 2130968824, 2130968825, 2130969693, 2130969736, 2130969744, 2130969803, 2130969812, 2130969813};
    /**
     * Contains both values of styleableGroupR4 (2130968743, 2130970034) and the single value of
     * styleableGroupC6 (2130970034).
     */
    public static final int[] styleableGroupE4 = {16843015, 2130968733, 2130968735, 2130968737, 2130968738, 2130968743, 2130968811, 2130968827, 2130969093, 2130969100, 2130970034};
    public static final int[] styleableGroupP4 = {2130969804, 2130969805};
    public static final int[] styleableGroupQ4 = {2130969037, 2130969039, 2130969040, 2130969042, 2130969298};
    public static final int[] styleableGroupR4 = {2130968743, 2130970034};
    /**
     * This same pair appears together, in this order, in ten other arrays: I0, K0, AA2, J3, D4,
     * S5, T5b, D6, L6 and W7. styleableGroupW4 holds only 2130969736.
     */
    public static final int[] styleableGroupU4 = {2130969736, 2130969744};
    public static final int[] styleableGroupX4 = {2130969947, 2130969948, 2130969949, 2130970005, 2130970006, 2130970007};
    /**
     * Shares its last two values, 16844159 and 2130969384, with styleableGroupC4. The two arrays
     * differ only at index 0: 16843958 here and 16842804 there.
     */
    public static final int[] styleableGroupY4 = {16843958, 16844159, 2130969384};
    public static final int[] styleableGroupC4 = {16842804, 16844159, 2130969384};
    public static final int[] styleableGroupG4 = {2130968862, 2130969291};
    public static final int[] styleableGroupH4 = {2130969403, 2130969405, 2130969574, 2130969823, 2130969970};
    /**
     * Five of its six values also appear in styleableGroupO4. The exception is 16843232; O4 moves
     * from 16843231 straight to 16843233.
     */
    public static final int[] styleableGroupN4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] styleableGroupO4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968615, 2130968635, 2130968958, 2130969232, 2130969233, 2130969584, 2130969751, 2130969995};
    public static final int[] styleableGroupP4b = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969659, 2130969816};
    public static final int[] styleableGroupQ4b = {2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522};
    public static final int[] styleableGroupR4b = {2130968638, 2130968641, 2130969047, 2130969562, 2130969564, 2130969618, 2130969668, 2130969669, 2130969670, 2130970014};
    public static final int[] styleableGroupS4 = {2130969587, 2130969590};
    public static final int[] styleableGroupT4 = {2130968644, 2130968995, 2130969301, 2130969523, 2130969563, 2130969755};
    public static final int[] styleableGroupU4b = {2130969013, 2130969302};
    public static final int[] styleableGroupV4 = {2130969874, 2130969875, 2130969876};
    public static final int[] styleableGroupW4 = {16843093, 16843097, 16843173, 2130969406, 2130969736};
    public static final int[] styleableGroupC5 = {2130968670, 2130969070, 2130969260, 2130969261, 2130969266, 2130969267, 2130969271, 2130969272, 2130969273, 2130969285, 2130969286, 2130969287, 2130969296, 2130969494};
    public static final int[] styleableGroupR5 = {2130969205, 2130969269, 2130969496, 2130969603, 2130969609};
    /**
     * 35 entries, with four lower-range values first. Runs such as 2130969273 to 2130969280 and
     * 2130969817 to 2130969820 are unbroken.
     */
    public static final int[] styleableGroupS5 = {16842931, 16842964, 16842973, 16843039, 2130968710, 2130969039, 2130969040, 2130969059, 2130969070, 2130969205, 2130969261, 2130969263, 2130969265, 2130969266, 2130969267, 2130969268, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969284, 2130969287, 2130969288, 2130969494, 2130969736, 2130969744, 2130969817, 2130969818, 2130969819, 2130969820, 2130969996};
    public static final int[] styleableGroupT5 = {2130968859, 2130969872};
    /**
     * 19 upper-range entries, ending with the runs 2130969784 to 2130969788 and 2130969997 to
     * 2130969999.
     */
    public static final int[] styleableGroupU5 = {2130968651, 2130969044, 2130969045, 2130969046, 2130969383, 2130969455, 2130969464, 2130969568, 2130969579, 2130969592, 2130969694, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969997, 2130969998, 2130969999};
    public static final int[] styleableGroupV5 = {16843126, 16843465, 2130969599};
    public static final int[] styleableGroupW5 = {2130969800};
    /**
     * Holds 2130969346, the value that styleableGroupVV2 leaves out of its long run.
     */
    public static final int[] styleableGroupX5 = {16842972, 16843551, 2130969346, 2130969563, 2130970045};
    /**
     * Single value 2130969438, which also appears in styleableGroupF1 at index 1.
     */
    public static final int[] styleableGroupY5 = {2130969438};
    public static final int[] styleableGroupA5 = {2130969513, 2130970036};
    public static final int[] styleableGroupB5 = {2130969602, 2130969608};
    public static final int[] styleableGroupC5b = {16842948, 16842987, 16842993, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969303, 2130969692, 2130969775, 2130969790};
    public static final int[] styleableGroupD5 = {2130969253};
    public static final int[] styleableGroupE5 = {2130968699};
    public static final int[] styleableGroupG5 = {16842804, 16843087, 16843088, 2130969014, 2130969017, 2130969070, 2130969193, 2130969213, 2130969574, 2130969812, 2130969813, 2130969968};
    /**
     * 27 entries: seven lower-range values, then twenty upper-range ones.
     */
    public static final int[] styleableGroupH5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640, 2130968653, 2130968864, 2130968948, 2130969016, 2130969200, 2130969205, 2130969213, 2130969234, 2130969300, 2130969671, 2130969672, 2130969721, 2130969722, 2130969723, 2130969821, 2130969830, 2130970033, 2130970046};
    public static final int[] styleableGroupI5 = {2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987};
    public static final int[] styleableGroupT5b = {2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130969736, 2130969744, 2130969812, 2130969813};
    /**
     * Eight entries. The first five match the first five of styleableGroupI0, and the last two are
     * the 2130969736, 2130969744 pair.
     */
    public static final int[] styleableGroupD6 = {16843039, 16843040, 16843840, 2130968670, 2130968694, 2130968976, 2130969736, 2130969744};
    /**
     * 25 entries, five of them in the lower range. The upper-range part ends with 2130970001 to
     * 2130970003 and then 2130970008.
     */
    public static final int[] styleableGroupJ6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969203, 2130969204, 2130969294, 2130969295, 2130969514, 2130969945, 2130969946, 2130969950, 2130969951, 2130969952, 2130969956, 2130969957, 2130969958, 2130969962, 2130969963, 2130969964, 2130970001, 2130970002, 2130970003, 2130970008};
    public static final int[] styleableGroupK6 = {2130969772, 2130969773, 2130969774};
    public static final int[] styleableGroupL6 = {16843039, 2130968614, 2130968642, 2130968667, 2130968670, 2130968671, 2130969070, 2130969456, 2130969736, 2130969744};
    public static final int[] styleableGroupW6 = {16842930, 16843126, 16843131, 16843362, 2130969643};
    public static final int[] styleableGroupX6 = {16842960, 2130968956};
    /**
     * Content identical to styleableGroupH but stored in its own array, so the two are never the
     * same reference.
     */
    public static final int[] styleableGroupY6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * One entry, 16843161, which also appears in styleableGroupI and at index 0 of
     * styleableGroupJ.
     */
    public static final int[] styleableGroupZ6 = {16843161};
    public static final int[] styleableGroupA6 = {2130969018};
    public static final int[] styleableGroupB6 = {16843044, 16843045, 16843074, 2130969757, 2130969783, 2130969835, 2130969836, 2130969840, 2130969953, 2130969954, 2130969955, 2130970000, 2130970010, 2130970011};
    public static final int[] styleableGroupC6 = {2130970034};
    public static final int[] styleableGroupD6b = {16842754, 16842994, 16843087};
    /**
     * 27 upper-range entries from 2130969843 to 2130969871. Only 2130969865 and 2130969868 are
     * missing from that span, so positions after each gap sit one and two places lower than a
     * plain offset from 2130969843 would give.
     */
    public static final int[] styleableGroupE6 = {2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969866, 2130969867, 2130969869, 2130969870, 2130969871};
    /**
     * 16 entries: twelve lower-range values, then the four values it shares with the end of
     * styleableGroupDD.
     */
    public static final int[] styleableGroupG7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969181, 2130969190, 2130969877, 2130969933};
    public static final int[] styleableGroupU7 = {2130969927};
    /**
     * 72 entries: seven lower-range values, then 65 upper-range values in many short runs, such as
     * 2130968715 to 2130968725 and 2130969793 to 2130969799.
     */
    public static final int[] styleableGroupW7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969101, 2130969102, 2130969107, 2130969207, 2130969208, 2130969209, 2130969210, 2130969216, 2130969217, 2130969218, 2130969219, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969631, 2130969632, 2130969633, 2130969656, 2130969657, 2130969658, 2130969736, 2130969744, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969827, 2130969828, 2130969829};
    public static final int[] styleableGroupP8 = {16842804, 2130969087, 2130969088};
    /**
     * 30 entries: two lower-range values, then upper-range runs such as 2130968959 to 2130968964
     * and 2130969973 to 2130969978.
     */
    public static final int[] styleableGroupT8 = {16842927, 16843072, 2130968734, 2130968873, 2130968874, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969402, 2130969404, 2130969457, 2130969494, 2130969572, 2130969573, 2130969643, 2130969822, 2130969824, 2130969825, 2130969969, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969981, 2130969982};
    /**
     * Seven lower-range values followed by a single upper-range value, 2130968670, at index 7.
     */
    public static final int[] styleableGroupU8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670};
    public static final int[] styleableGroupV8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970012};
    public static final int[] styleableGroupW8 = {16842960, 2130968659, 2130968952, 2130968953, 2130969064, 2130969302, 2130969560, 2130969618, 2130969791, 2130970013, 2130970015};
    public static final int[] styleableGroupX8 = {2130968956, 2130969684, 2130969685, 2130969686, 2130969687};
    /**
     * 16842752 at index 0 is the smallest value stored in any array of the class.
     */
    public static final int[] styleableGroupY8 = {16842752, 16842970, 2130969604, 2130969607, 2130969943};
    public static final int[] styleableGroupZ8 = {16842964, 2130968670, 2130968671};
    /**
     * Single value 16842948. It is also index 0 of styleableGroupN2, O2, Q2, VV2 and C5b, and
     * index 1 of styleableGroupWW2.
     */
    public static final int[] styleableGroupA9 = {16842948};
    public static final int[] styleableGroupB9 = {16842960, 16842994, 16842995};
    /**
     * Each ATTR field is a compile-time constant, so Java copies its value into the class files
     * that read it. Changing a value here only reaches those readers after they are recompiled.
     * Reading one of these constants also does not initialize this class, so the arrays above are
     * not built by it. The suffix-0 names run from j0 to z0 as 0 to 16, then A0 to E0 as 17 to 21,
     * then F0 is 23.
     */
    public static final int ATTR_A0 = 17;
    /**
     * Suffix-3 names run from k3 to z3 as 0 to 15, then A3 is 16 and B3 jumps to 19. Several
     * shorter runs, such as F3 to I3 and T3 to Z3, restart at 0.
     */
    public static final int ATTR_A3 = 16;
    public static final int ATTR_A4 = 1;
    /**
     * A7 to Z7 run from 3 to 28 without a gap. Lowercase h7 to r7 restart at 0 and reach 10, and
     * a7 to f7 reuse 21 to 26, the same values as S7 to X7.
     */
    public static final int ATTR_A7 = 3;
    /**
     * Suffix-8 values are Q8 to S8 as 0 to 2, a8 to z8 as 29 to 54, A8 to E8 as 55 to 59, and F8
     * to O8 as 62 to 71. No suffix-8 name takes 3 to 28, 60 or 61.
     */
    public static final int ATTR_A8 = 55;
    public static final int ATTR_B0 = 18;
    public static final int ATTR_B3 = 19;
    public static final int ATTR_B4 = 2;
    public static final int ATTR_B7 = 4;
    public static final int ATTR_B8 = 56;
    public static final int ATTR_C0 = 19;
    /**
     * Suffix-2 names form short runs: C2, H2, j2 and y2 are each 0, the names after H2, j2 and y2
     * count up by one, and a2 to h2 run from 16 to 23.
     */
    public static final int ATTR_C2 = 0;
    public static final int ATTR_C3 = 20;
    public static final int ATTR_C7 = 5;
    public static final int ATTR_C8 = 57;
    public static final int ATTR_D0 = 20;
    /**
     * Suffix-1 names run from K1 to Z1 as 0 to 15, and a1 starts again at 15, so ATTR_Z1 and
     * ATTR_a1 share that value. The count then continues to w1 = 37, and x1 jumps to 39.
     */
    public static final int ATTR_D1 = 0;
    public static final int ATTR_D3 = 21;
    /**
     * Suffix-4 names restart at 0 several times: D4 to F4 are 0 to 2, I4 to M4 are 0 to 4, X4 to
     * Z4 are 0 to 2, and f4 to j4 are 0 to 4, followed by k4 = 6 through o4 = 10 with 5 skipped.
     */
    public static final int ATTR_D4 = 0;
    public static final int ATTR_D7 = 6;
    public static final int ATTR_D8 = 58;
    public static final int ATTR_E0 = 21;
    public static final int ATTR_E1 = 1;
    public static final int ATTR_E4 = 1;
    public static final int ATTR_E7 = 7;
    public static final int ATTR_E8 = 59;
    public static final int ATTR_F0 = 23;
    public static final int ATTR_F3 = 0;
    public static final int ATTR_F4 = 2;
    public static final int ATTR_F5 = 0;
    /**
     * F6 to Z6 run from 0 to 20 without a gap. Lowercase m6 to v6 restart at 0 and reach 9, and e6
     * to i6 cover 2 to 6.
     */
    public static final int ATTR_F6 = 0;
    public static final int ATTR_F7 = 8;
    public static final int ATTR_F8 = 62;
    /**
     * The unsuffixed uppercase names run from G = 0 to Z = 19 in order. Lowercase l to t restart
     * at 0 and reach 8, and w to y restart again at 0.
     */
    public static final int ATTR_G = 0;
    public static final int ATTR_G1 = 0;
    public static final int ATTR_G3 = 1;
    public static final int ATTR_G6 = 1;
    public static final int ATTR_G7 = 9;
    public static final int ATTR_G8 = 63;
    public static final int ATTR_H = 1;
    public static final int ATTR_H1 = 1;
    public static final int ATTR_H2 = 0;
    public static final int ATTR_H3 = 2;
    public static final int ATTR_H6 = 2;
    public static final int ATTR_H7 = 10;
    public static final int ATTR_H8 = 64;
    public static final int ATTR_I = 2;
    public static final int ATTR_I1 = 2;
    public static final int ATTR_I2 = 1;
    public static final int ATTR_I3 = 3;
    public static final int ATTR_I4 = 0;
    public static final int ATTR_I6 = 3;
    public static final int ATTR_I7 = 11;
    public static final int ATTR_I8 = 65;
    public static final int ATTR_J = 3;
    public static final int ATTR_J2 = 2;
    public static final int ATTR_J4 = 1;
    /**
     * Suffix-5 names run from J5 to S5 as 0 to 9, from U5 to Z5 as 0 to 5, and from d5 to q5 as 0
     * to 13. a5 and b5 step back down to 3 and 4.
     */
    public static final int ATTR_J5 = 0;
    public static final int ATTR_J6 = 4;
    public static final int ATTR_J7 = 12;
    public static final int ATTR_J8 = 66;
    public static final int ATTR_K = 4;
    public static final int ATTR_K1 = 0;
    public static final int ATTR_K3 = 1;
    public static final int ATTR_K4 = 2;
    public static final int ATTR_K5 = 1;
    public static final int ATTR_K6 = 5;
    public static final int ATTR_K7 = 13;
    public static final int ATTR_K8 = 67;
    public static final int ATTR_L = 5;
    public static final int ATTR_L0 = 0;
    public static final int ATTR_L1 = 1;
    public static final int ATTR_L3 = 2;
    public static final int ATTR_L4 = 3;
    public static final int ATTR_L5 = 2;
    public static final int ATTR_L6 = 6;
    public static final int ATTR_L7 = 14;
    public static final int ATTR_L8 = 68;
    public static final int ATTR_M = 6;
    public static final int ATTR_M0 = 1;
    public static final int ATTR_M1 = 2;
    public static final int ATTR_M3 = 3;
    public static final int ATTR_M4 = 4;
    public static final int ATTR_M5 = 3;
    public static final int ATTR_M6 = 7;
    public static final int ATTR_M7 = 15;
    public static final int ATTR_M8 = 69;
    public static final int ATTR_N = 7;
    public static final int ATTR_N0 = 2;
    public static final int ATTR_N1 = 3;
    public static final int ATTR_N3 = 4;
    public static final int ATTR_N5 = 4;
    public static final int ATTR_N6 = 8;
    public static final int ATTR_N7 = 16;
    public static final int ATTR_N8 = 70;
    public static final int ATTR_O = 8;
    public static final int ATTR_O0 = 3;
    public static final int ATTR_O1 = 4;
    public static final int ATTR_O3 = 6;
    public static final int ATTR_O5 = 5;
    public static final int ATTR_O6 = 9;
    public static final int ATTR_O7 = 17;
    /**
     * 71 is the largest ATTR value. As a position, it fits only an array with at least 72 entries,
     * and just six arrays here are that long: styleableGroupEE, N2, O2, Q2, VV2 and W7, the last
     * with exactly 72.
     */
    public static final int ATTR_O8 = 71;
    public static final int ATTR_P = 9;
    public static final int ATTR_P0 = 4;
    public static final int ATTR_P1 = 5;
    public static final int ATTR_P3 = 7;
    public static final int ATTR_P5 = 6;
    public static final int ATTR_P6 = 10;
    public static final int ATTR_P7 = 18;
    public static final int ATTR_Q = 10;
    public static final int ATTR_Q0 = 5;
    public static final int ATTR_Q1 = 6;
    public static final int ATTR_Q3 = 8;
    public static final int ATTR_Q5 = 7;
    public static final int ATTR_Q6 = 11;
    public static final int ATTR_Q7 = 19;
    public static final int ATTR_Q8 = 0;
    public static final int ATTR_R = 11;
    public static final int ATTR_R0 = 6;
    public static final int ATTR_R1 = 7;
    public static final int ATTR_R3 = 9;
    public static final int ATTR_R5 = 8;
    public static final int ATTR_R6 = 12;
    public static final int ATTR_R7 = 20;
    public static final int ATTR_R8 = 1;
    public static final int ATTR_S = 12;
    public static final int ATTR_S0 = 7;
    public static final int ATTR_S1 = 8;
    public static final int ATTR_S5 = 9;
    public static final int ATTR_S6 = 13;
    public static final int ATTR_S7 = 21;
    public static final int ATTR_S8 = 2;
    public static final int ATTR_T = 13;
    public static final int ATTR_T0 = 8;
    public static final int ATTR_T1 = 9;
    public static final int ATTR_T3 = 0;
    public static final int ATTR_T6 = 14;
    public static final int ATTR_T7 = 22;
    public static final int ATTR_U = 14;
    public static final int ATTR_U0 = 9;
    public static final int ATTR_U1 = 10;
    public static final int ATTR_U3 = 1;
    public static final int ATTR_U5 = 0;
    public static final int ATTR_U6 = 15;
    public static final int ATTR_U7 = 23;
    public static final int ATTR_V = 15;
    public static final int ATTR_V0 = 10;
    public static final int ATTR_V1 = 11;
    public static final int ATTR_V3 = 2;
    public static final int ATTR_V5 = 1;
    public static final int ATTR_V6 = 16;
    public static final int ATTR_V7 = 24;
    public static final int ATTR_W = 16;
    public static final int ATTR_W0 = 11;
    public static final int ATTR_W1 = 12;
    public static final int ATTR_W3 = 3;
    public static final int ATTR_W5 = 2;
    public static final int ATTR_W6 = 17;
    public static final int ATTR_W7 = 25;
    public static final int ATTR_X = 17;
    public static final int ATTR_X0 = 12;
    public static final int ATTR_X1 = 13;
    public static final int ATTR_X3 = 4;
    public static final int ATTR_X4 = 0;
    public static final int ATTR_X5 = 3;
    public static final int ATTR_X6 = 18;
    public static final int ATTR_X7 = 26;
    public static final int ATTR_Y = 18;
    public static final int ATTR_Y0 = 13;
    public static final int ATTR_Y1 = 14;
    public static final int ATTR_Y3 = 5;
    public static final int ATTR_Y4 = 1;
    public static final int ATTR_Y5 = 4;
    public static final int ATTR_Y6 = 19;
    public static final int ATTR_Y7 = 27;
    public static final int ATTR_Z = 19;
    public static final int ATTR_Z0 = 14;
    public static final int ATTR_Z1 = 15;
    public static final int ATTR_Z3 = 6;
    public static final int ATTR_Z4 = 2;
    public static final int ATTR_Z5 = 5;
    public static final int ATTR_Z6 = 20;
    public static final int ATTR_Z7 = 28;
    public static final int ATTR_a0 = 20;
    public static final int ATTR_a1 = 15;
    public static final int ATTR_a2 = 16;
    public static final int ATTR_a4 = 7;
    public static final int ATTR_a5 = 3;
    public static final int ATTR_a6 = 6;
    public static final int ATTR_a7 = 21;
    public static final int ATTR_a8 = 29;
    public static final int ATTR_b0 = 21;
    public static final int ATTR_b1 = 16;
    public static final int ATTR_b2 = 17;
    public static final int ATTR_b4 = 8;
    public static final int ATTR_b5 = 4;
    public static final int ATTR_b6 = 9;
    public static final int ATTR_b7 = 22;
    public static final int ATTR_b8 = 30;
    public static final int ATTR_c1 = 17;
    public static final int ATTR_c2 = 18;
    public static final int ATTR_c4 = 9;
    public static final int ATTR_c6 = 10;
    public static final int ATTR_c7 = 23;
    public static final int ATTR_c8 = 31;
    public static final int ATTR_d1 = 18;
    public static final int ATTR_d2 = 19;
    public static final int ATTR_d3 = 0;
    public static final int ATTR_d5 = 0;
    public static final int ATTR_d7 = 24;
    public static final int ATTR_d8 = 32;
    public static final int ATTR_e1 = 19;
    public static final int ATTR_e2 = 20;
    public static final int ATTR_e3 = 1;
    public static final int ATTR_e5 = 1;
    public static final int ATTR_e6 = 2;
    public static final int ATTR_e7 = 25;
    public static final int ATTR_e8 = 33;
    public static final int ATTR_f0 = 0;
    public static final int ATTR_f1 = 20;
    public static final int ATTR_f2 = 21;
    public static final int ATTR_f3 = 2;
    public static final int ATTR_f4 = 0;
    public static final int ATTR_f5 = 2;
    public static final int ATTR_f6 = 3;
    public static final int ATTR_f7 = 26;
    public static final int ATTR_f8 = 34;
    public static final int ATTR_g0 = 1;
    public static final int ATTR_g1 = 21;
    public static final int ATTR_g2 = 22;
    public static final int ATTR_g3 = 3;
    public static final int ATTR_g4 = 1;
    public static final int ATTR_g5 = 3;
    public static final int ATTR_g6 = 4;
    public static final int ATTR_g8 = 35;
    public static final int ATTR_h0 = 2;
    public static final int ATTR_h1 = 22;
    public static final int ATTR_h2 = 23;
    public static final int ATTR_h3 = 4;
    public static final int ATTR_h4 = 2;
    public static final int ATTR_h5 = 4;
    public static final int ATTR_h6 = 5;
    public static final int ATTR_h7 = 0;
    public static final int ATTR_h8 = 36;
    public static final int ATTR_i1 = 23;
    public static final int ATTR_i3 = 5;
    public static final int ATTR_i4 = 3;
    public static final int ATTR_i5 = 5;
    public static final int ATTR_i6 = 6;
    public static final int ATTR_i7 = 1;
    public static final int ATTR_i8 = 37;
    public static final int ATTR_j0 = 0;
    public static final int ATTR_j1 = 24;
    public static final int ATTR_j2 = 0;
    public static final int ATTR_j4 = 4;
    public static final int ATTR_j5 = 6;
    public static final int ATTR_j7 = 2;
    public static final int ATTR_j8 = 38;
    public static final int ATTR_k0 = 1;
    public static final int ATTR_k1 = 25;
    public static final int ATTR_k2 = 1;
    public static final int ATTR_k3 = 0;
    public static final int ATTR_k4 = 6;
    public static final int ATTR_k5 = 7;
    public static final int ATTR_k7 = 3;
    public static final int ATTR_k8 = 39;
    public static final int ATTR_l = 0;
    public static final int ATTR_l0 = 2;
    public static final int ATTR_l1 = 26;
    public static final int ATTR_l3 = 1;
    public static final int ATTR_l4 = 7;
    public static final int ATTR_l5 = 8;
    public static final int ATTR_l7 = 4;
    public static final int ATTR_l8 = 40;
    public static final int ATTR_m = 1;
    public static final int ATTR_m0 = 3;
    public static final int ATTR_m1 = 27;
    public static final int ATTR_m3 = 2;
    public static final int ATTR_m4 = 8;
    public static final int ATTR_m5 = 9;
    public static final int ATTR_m6 = 0;
    public static final int ATTR_m7 = 5;
    public static final int ATTR_m8 = 41;
    public static final int ATTR_n = 2;
    public static final int ATTR_n0 = 4;
    public static final int ATTR_n1 = 28;
    public static final int ATTR_n3 = 3;
    public static final int ATTR_n4 = 9;
    public static final int ATTR_n5 = 10;
    public static final int ATTR_n6 = 1;
    public static final int ATTR_n7 = 6;
    public static final int ATTR_n8 = 42;
    public static final int ATTR_o = 3;
    public static final int ATTR_o0 = 5;
    public static final int ATTR_o1 = 29;
    public static final int ATTR_o3 = 4;
    public static final int ATTR_o4 = 10;
    public static final int ATTR_o5 = 11;
    public static final int ATTR_o6 = 2;
    public static final int ATTR_o7 = 7;
    public static final int ATTR_o8 = 43;
    public static final int ATTR_p = 4;
    public static final int ATTR_p0 = 6;
    public static final int ATTR_p1 = 30;
    public static final int ATTR_p3 = 5;
    public static final int ATTR_p5 = 12;
    public static final int ATTR_p6 = 3;
    public static final int ATTR_p7 = 8;
    public static final int ATTR_p8 = 44;
    public static final int ATTR_q = 5;
    public static final int ATTR_q0 = 7;
    public static final int ATTR_q1 = 31;
    public static final int ATTR_q3 = 6;
    public static final int ATTR_q5 = 13;
    public static final int ATTR_q6 = 4;
    public static final int ATTR_q7 = 9;
    public static final int ATTR_q8 = 45;
    public static final int ATTR_r = 6;
    public static final int ATTR_r0 = 8;
    public static final int ATTR_r1 = 32;
    public static final int ATTR_r3 = 7;
    public static final int ATTR_r6 = 5;
    public static final int ATTR_r7 = 10;
    public static final int ATTR_r8 = 46;
    public static final int ATTR_s = 7;
    public static final int ATTR_s0 = 9;
    public static final int ATTR_s1 = 33;
    public static final int ATTR_s3 = 8;
    public static final int ATTR_s4 = 0;
    public static final int ATTR_s6 = 6;
    public static final int ATTR_s7 = 12;
    public static final int ATTR_s8 = 47;
    public static final int ATTR_t = 8;
    public static final int ATTR_t0 = 10;
    public static final int ATTR_t1 = 34;
    public static final int ATTR_t3 = 9;
    public static final int ATTR_t4 = 1;
    public static final int ATTR_t6 = 7;
    public static final int ATTR_t7 = 14;
    public static final int ATTR_t8 = 48;
    public static final int ATTR_u0 = 11;
    public static final int ATTR_u1 = 35;
    public static final int ATTR_u3 = 10;
    public static final int ATTR_u6 = 8;
    public static final int ATTR_u8 = 49;
    public static final int ATTR_v0 = 12;
    public static final int ATTR_v1 = 36;
    public static final int ATTR_v3 = 11;
    public static final int ATTR_v4 = 0;
    public static final int ATTR_v6 = 9;
    public static final int ATTR_v7 = 0;
    public static final int ATTR_v8 = 50;
    public static final int ATTR_w = 0;
    public static final int ATTR_w0 = 13;
    public static final int ATTR_w1 = 37;
    public static final int ATTR_w3 = 12;
    public static final int ATTR_w4 = 1;
    public static final int ATTR_w8 = 51;
    public static final int ATTR_x = 1;
    public static final int ATTR_x0 = 14;
    /**
     * The suffix-1 count skips 38 here: ATTR_w1 is 37 and ATTR_x1 is 39.
     */
    public static final int ATTR_x1 = 39;
    public static final int ATTR_x3 = 13;
    public static final int ATTR_x7 = 0;
    public static final int ATTR_x8 = 52;
    public static final int ATTR_y = 2;
    public static final int ATTR_y0 = 15;
    public static final int ATTR_y1 = 40;
    public static final int ATTR_y2 = 0;
    public static final int ATTR_y3 = 14;
    public static final int ATTR_y7 = 1;
    public static final int ATTR_y8 = 53;
    public static final int ATTR_z0 = 16;
    public static final int ATTR_z1 = 41;
    public static final int ATTR_z2 = 1;
    public static final int ATTR_z3 = 15;
    public static final int ATTR_z4 = 0;
    public static final int ATTR_z5 = 0;
    public static final int ATTR_z7 = 2;
    /**
     * ATTR_z8 = 54 ends the a8 to z8 run, and ATTR_A8 = 55 continues the count from there. ATTR_z7
     * = 2 closes the x7 to z7 run, which starts at 0.
     */
    public static final int ATTR_z8 = 54;
}
