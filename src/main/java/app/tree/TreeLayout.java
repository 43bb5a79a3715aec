/*
 * Turns a list of people and typed kinship relations into a canvas position for each person id, as
 * Compose Offset values. layoutFamily derives spouse, parent and child maps and a generation
 * number per person, precomputes subtree widths and couple spacings, then places the root's
 * sibling row, walks down through placeChildren and up through placeBranch, and attaches anyone
 * left over to an already placed relative. The helpers share two mutable structures passed by
 * argument, the positions map and the placed set, and later steps read positions written by
 * earlier ones, so the order of the placement calls decides who claims space first. After
 * placement, layoutFamily spreads each generation row, resolveOverlaps re-centers parents and
 * separates groups, and fitVerticalBounds shifts the whole drawing vertically into the canvas.
 */
package app.tree;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import model.Person;
import model.Relation2;
import util.LeftEdgeComparator;

/**
 * Holds only static members; callers use the class name and nothing here creates an instance.
 */
public abstract class TreeLayout {

    /**
     * A relation whose type is in parentWords means the to id is a parent of the from id, as the
     * childrenOf and parentsOf builders in layoutFamily read it; "父亲" and "母亲" are also matched
     * one by one to fill fatherOf and motherOf.
     */
    public static final Set parentWords = SetsKt.setOf(new String[]{"父亲", "母亲"});
    /**
     * A childWords relation reads the other way round: the to id is a child of the from id.
     */
    public static final Set childWords = SetsKt.setOf(new String[]{"儿子", "女儿"});
    /**
     * Spouse relations are treated as symmetric: both ends are recorded in spouseOf and receive
     * the same generation.
     */
    public static final Set spouseWords = SetsKt.setOf(new String[]{"丈夫", "妻子"});
    /**
     * Sibling relations only affect the breadth-first generation walk, where both ends share a
     * generation; no placement step reads them.
     */
    public static final Set siblingWords = SetsKt.setOf(new String[]{"哥哥", "弟弟", "姐姐", "妹妹"});

    /**
     * Moves every position by one vertical amount so the topmost y is at least 60 and the
     * bottommost at most canvasHeight - 60, changing positions in place; an empty map returns at
     * once.
     */
    public static void fitVerticalBounds(LinkedHashMap positions, float canvasHeight) {
        if (positions.isEmpty()) {
            return;
        }
        float minY = Float.MAX_VALUE;
        float maxY = Float.MIN_VALUE;
        Iterator iterator = positions.values().iterator();
        while (iterator.hasNext()) {
            long unbox_impl = OffsetJvm.unbox(iterator.next());
            if (OffsetJvm.getY(unbox_impl) < minY) {
                minY = OffsetJvm.getY(unbox_impl);
            }
            if (OffsetJvm.getY(unbox_impl) > maxY) {
                maxY = OffsetJvm.getY(unbox_impl);
            }
        }
        // shift stays 0 when both edges already fit, and then no position is rewritten. Example:
        // minY 20 gives topPadding 40, so every y moves down by 40.
        float shift = 0.0f;
        float topPadding = 60.0f - minY;
        if (minY < 60.0f) {
            shift = topPadding;
        }
        float bottomPadding = canvasHeight - 60.0f;
        // bottomPadding is reused here: after the assignment it holds the negative upward shift
        // needed for the bottom edge, and it replaces shift only when smaller.
        if (maxY > bottomPadding && (bottomPadding = bottomPadding - maxY) < shift) {
            // When the drawing is taller than the allowed band both tests pass, and the negative
            // bottom shift is below any positive top shift, so the bottom edge wins. Example:
            // canvasHeight 600 and maxY 580 give a limit of 540 and a shift of -40.
            shift = bottomPadding;
        }
        if (shift != 0.0f) {
            // The keys are copied to a list first, and each key's offset is rebuilt with the same
            // x and the shifted y.
            Iterator iterator2 = ((List) CollectionsKt.toList((Iterable) positions.keySet())).iterator();
            while (iterator2.hasNext()) {
                String key = (String) iterator2.next();
                Offset offset = (Offset) positions.get(key);
                if (offset != null) {
                    long unbox_impl2 = OffsetJvm.unbox(offset);
                    positions.put(key, OffsetJvm.box(OffsetKt.Offset(OffsetJvm.getX(unbox_impl2), OffsetJvm.getY(unbox_impl2) + shift)));
                }
            }
        }
    }

    /**
     * Returns the width the parent row of id needs when id is drawn as its parents' only child: 0
     * when id has no recorded parents or when those parents, together with their spouses, have
     * more than one distinct child, else 295 if a second parent exists and 140 if not.
     * layoutFamily uses it to widen couple spacings, and requiredWidth repeats the same test
     * inline for a spouse.
     */
    public static final float estimateGroupWidth(LinkedHashMap parentsOf, LinkedHashMap spouseOf, LinkedHashMap childrenOf, String id) {
        List list = (List) parentsOf.get(id);
        if (list == null || list.isEmpty()) {
            return 0.0f;
        }
        // Children are gathered from every listed parent and from each parent's spouse, so
        // half-siblings through either partner count; the LinkedHashSet drops duplicates such as a
        // child recorded under both parents.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            List list2 = (List) childrenOf.get(str2);
            if (list2 != null) {
                linkedHashSet.addAll(list2);
            }
            String str3 = (String) spouseOf.get(str2);
            if (str3 != null) {
                List list3 = (List) childrenOf.get(str3);
                if (list3 != null) {
                    linkedHashSet.addAll(list3);
                }
            }
        }
        // Example: parents whose children are id and one other give a size of 2, so 0 is returned
        // and no extra width is reserved.
        if (linkedHashSet.size() > 1) {
            return 0.0f;
        }
        List list4 = (List) parentsOf.get(id);
        if (list4 == null || list4.isEmpty()) {
            return 0.0f;
        }
        String str4 = (String) list4.get(0);
        // The second parent is the second listed parent if there is one, otherwise the first
        // parent's spouse; either one makes the parent row a couple.
        String str5 = (String) (list4.size() > 1 ? list4.get(1) : spouseOf.get(str4));
        return str5 != null ? 295.0f : 140.0f;
    }

    /**
     * Returns a position for every person in persons, laid out around the root person (the id ""
     * that the repository stores). selectedId chooses which generation sits on the vertical center.
     * canvasWidth and canvasHeight are the canvas size.
     */
    public static Map<String, Offset> layoutFamily(List<Person> persons, List<Relation2> relations, String selectedId, float canvasWidth, float canvasHeight) {
        // Fails fast when any of the three object arguments is null.
        Intrinsics.checkNotNullParameter(persons, "persons");
        Intrinsics.checkNotNullParameter(relations, "relations");
        Intrinsics.checkNotNullParameter(selectedId, "selectedId");
        // With no persons the relations are ignored and an empty map is returned.
        if (persons.isEmpty()) {
            return MapsKt.emptyMap();
        }
        // spouseOf maps each partner to the other in both directions; when a person appears in
        // several spouse relations, the last one read wins for that key, so the map keeps one
        // partner per person.
        LinkedHashMap spouseOf = new LinkedHashMap();
        for (Relation2 relation2 : (List<Relation2>) relations) {
            if (spouseWords.contains(relation2.type)) {
                spouseOf.put(relation2.from, relation2.to);
                spouseOf.put(relation2.to, relation2.from);
            }
        }
        // fatherOf and motherOf map a child id (from) to a parent id (to) for the exact types "父亲"
        // and "母亲"; childWords relations do not feed them, and a later relation for the same child
        // overwrites an earlier one.
        LinkedHashMap fatherOf = new LinkedHashMap();
        LinkedHashMap motherOf = new LinkedHashMap();
        for (Relation2 relation22 : (List<Relation2>) relations) {
            String str2 = relation22.type;
            if (Intrinsics.areEqual(str2, "父亲")) {
                fatherOf.put(relation22.from, relation22.to);
            } else if (Intrinsics.areEqual(str2, "母亲")) {
                motherOf.put(relation22.from, relation22.to);
            }
        }
        // A father and a mother of the same person count as a couple
        for (Map.Entry entry : (Set<Map.Entry>) fatherOf.entrySet()) {
            String str3 = (String) entry.getKey();
            String str4 = (String) entry.getValue();
            String str5 = (String) motherOf.get(str3);
            // A pair is added only when neither parent already has a spouse entry, so explicit
            // spouse relations are kept and spouseOf stays symmetric. Example: A has father F and
            // mother M and no spouse relations exist, so F and M are linked to each other.
            if (str5 != null && !spouseOf.containsKey(str4) && !spouseOf.containsKey(str5)) {
                spouseOf.put(str4, str5);
                spouseOf.put(str5, str4);
            }
        }
        // childrenOf maps a parent to the children listed for it, read from both directions of the
        // relation; a child stated once as a parent relation and once as a child relation appears
        // twice in the list, and consumers that union lists into a LinkedHashSet drop the repeat.
        LinkedHashMap childrenOf = new LinkedHashMap();
        for (Relation2 relation23 : (List<Relation2>) relations) {
            if (parentWords.contains(relation23.type)) {
                List list3 = (List) childrenOf.get(relation23.to);
                if (list3 == null) {
                    list3 = new ArrayList();
                    childrenOf.put(relation23.to, list3);
                }
                list3.add(relation23.from);
            } else if (childWords.contains(relation23.type)) {
                List list4 = (List) childrenOf.get(relation23.from);
                if (list4 == null) {
                    list4 = new ArrayList();
                    childrenOf.put(relation23.from, list4);
                }
                list4.add(relation23.to);
            }
        }
        // parentsOf is the mirror image, child to parents, in relation order; its first entry is
        // what placeBranch, requiredWidth and estimateGroupWidth treat as the first parent.
        LinkedHashMap parentsOf = new LinkedHashMap();
        for (Relation2 relation24 : (List<Relation2>) relations) {
            if (parentWords.contains(relation24.type)) {
                List list5 = (List) parentsOf.get(relation24.from);
                if (list5 == null) {
                    list5 = new ArrayList();
                    parentsOf.put(relation24.from, list5);
                }
                list5.add(relation24.to);
            } else if (childWords.contains(relation24.type)) {
                List list6 = (List) parentsOf.get(relation24.to);
                if (list6 == null) {
                    list6 = new ArrayList();
                    parentsOf.put(relation24.to, list6);
                }
                list6.add(relation24.from);
            }
        }
        // Breadth-first walk from the root assigning a generation to every reachable person
        LinkedHashMap generationOf = new LinkedHashMap();
        // "" is the root id the repository stores. Each dequeued person scans every relation, so the
        // cost grows with persons times relations.
        generationOf.put("", 0);
        // workQueue holds ids whose relations still need scanning; an id is enqueued only when it
        // first receives a generation, so each id is processed at most once and the loop ends.
        ArrayDeque workQueue = new ArrayDeque();
        workQueue.addLast("");
        while (!workQueue.isEmpty()) {
            String str6 = (String) workQueue.removeFirst();
            Integer num = (Integer) generationOf.get(str6);
            // Every enqueued id was given a generation before being enqueued, so the 0 fallback is
            // not reached here.
            int intValue = num != null ? num.intValue() : 0;
            for (Relation2 relation25 : (List<Relation2>) relations) {
                if (Intrinsics.areEqual(relation25.from, str6) && parentWords.contains(relation25.type)) {
                    if (!generationOf.containsKey(relation25.to)) {
                        // The first generation assigned to a person wins and is never revised, so
                        // contradictory relations are settled by breadth-first order from the root.
                        // Parents sit one generation lower (-1) and children one higher (+1).
                        generationOf.put(relation25.to, Integer.valueOf(intValue - 1));
                        workQueue.addLast(relation25.to);
                    }
                } else if (Intrinsics.areEqual(relation25.to, str6) && parentWords.contains(relation25.type)) {
                    if (!generationOf.containsKey(relation25.from)) {
                        // Example: root at 0 and the relation (from C, type "父亲", to root) make
                        // the root the parent, so C gets generation 1.
                        generationOf.put(relation25.from, Integer.valueOf(intValue + 1));
                        workQueue.addLast(relation25.from);
                    }
                } else if (Intrinsics.areEqual(relation25.from, str6) && childWords.contains(relation25.type)) {
                    if (!generationOf.containsKey(relation25.to)) {
                        generationOf.put(relation25.to, Integer.valueOf(intValue + 1));
                        workQueue.addLast(relation25.to);
                    }
                } else if (Intrinsics.areEqual(relation25.to, str6) && childWords.contains(relation25.type)) {
                    if (!generationOf.containsKey(relation25.from)) {
                        // A childWords relation from another id to the current one makes that
                        // other id a parent, one generation up.
                        generationOf.put(relation25.from, Integer.valueOf(intValue - 1));
                        workQueue.addLast(relation25.from);
                    }
                } else if (spouseWords.contains(relation25.type) && (Intrinsics.areEqual(relation25.from, str6) || Intrinsics.areEqual(relation25.to, str6))) {
                    // The partner is whichever end of the relation is not the current id.
                    String str7 = Intrinsics.areEqual(relation25.from, str6) ? relation25.to : relation25.from;
                    if (!generationOf.containsKey(str7)) {
                        generationOf.put(str7, Integer.valueOf(intValue));
                        workQueue.addLast(str7);
                    }
                } else if (siblingWords.contains(relation25.type) && (Intrinsics.areEqual(relation25.from, str6) || Intrinsics.areEqual(relation25.to, str6))) {
                    String str8 = Intrinsics.areEqual(relation25.from, str6) ? relation25.to : relation25.from;
                    if (!generationOf.containsKey(str8)) {
                        generationOf.put(str8, Integer.valueOf(intValue));
                        workQueue.addLast(str8);
                    }
                }
            }
        }
        // People not connected to the root get generation 0.
        for (Person person2 : (List<Person>) persons) {
            // Ids reached only through relations keep their walk generation even when absent from
            // persons; persons the walk did not reach get 0 here, so every person has an entry
            // from this point on.
            if (!generationOf.containsKey(person2.id)) {
                generationOf.put(person2.id, 0);
            }
        }
        // canvasCenterX and canvasCenterY are the canvas center; every placement falls back to
        // them.
        float canvasCenterX = canvasWidth / 2.0f;
        float canvasCenterY = canvasHeight / 2.0f;
        // The selected generation defaults to 0 when selectedId has no generation, which puts the
        // root's row on the vertical center.
        Integer num2 = (Integer) generationOf.get(selectedId);
        int selectedGeneration = num2 != null ? num2.intValue() : 0;
        // subtreeWidths is filled for every person and their spouses before any placement;
        // widthPath is the recursion path computeSubtreeWidth uses to stop on cycles.
        LinkedHashMap subtreeWidths = new LinkedHashMap();
        LinkedHashSet widthPath = new LinkedHashSet();
        Iterator it = persons.iterator();
        while (it.hasNext()) {
            computeSubtreeWidth(subtreeWidths, widthPath, spouseOf, childrenOf, ((Person) it.next()).id);
        }
        // pairSpacings holds one horizontal spacing per couple, keyed by the two ids sorted and
        // joined with a comma, so either partner finds the same entry through pairSpacing;
        // seenPairs keeps each couple from being computed twice.
        LinkedHashMap pairSpacings = new LinkedHashMap();
        LinkedHashSet seenPairs = new LinkedHashSet();
        for (Person person22 : (List<Person>) persons) {
            String str9 = (String) spouseOf.get(person22.id);
            if (str9 != null) {
                String pairKey = CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOf(new String[]{person22.id, str9})), ",", "", "", -1, "...", null);
                if (!seenPairs.contains(pairKey)) {
                    seenPairs.add(pairKey);
                    float estimateGroupWidth = estimateGroupWidth(parentsOf, spouseOf, childrenOf, person22.id);
                    float estimateGroupWidth2 = estimateGroupWidth(parentsOf, spouseOf, childrenOf, str9);
                    // The default spacing 155 grows only when both partners have a parent row to
                    // draw, so the two rows fit side by side with 30 between them. Example: two
                    // parent couples of 295 each give 147.5 + 147.5 + 30 = 325; a couple of 295
                    // and a single parent of 140 give 247.5; if either estimate is 0 the spacing
                    // stays 155.
                    float max = (estimateGroupWidth > 0.0f && estimateGroupWidth2 > 0.0f) ? Math.max(155.0f, (estimateGroupWidth2 / 2.0f) + (estimateGroupWidth / 2.0f) + 30.0f) : 155.0f;
                    pairSpacings.put(pairKey, Float.valueOf(max));
                }
            }
        }
        LinkedHashMap positions = new LinkedHashMap();
        LinkedHashSet placed = new LinkedHashSet();
        Integer num3 = (Integer) generationOf.get("");
        // generationOf received 0 for the root before the walk and no later step replaces it, so
        // rootGeneration is 0.
        int rootGeneration = num3 != null ? num3.intValue() : 0;
        // Example: canvasCenterY 400 with selectedGeneration -1 puts this top row at 522.
        float generationY = generationY(canvasCenterY, selectedGeneration, rootGeneration);
        String rootSpouse = (String) spouseOf.get("");
        List rootParents = (List) parentsOf.get("");
        List emptyList = CollectionsKt.emptyList();
        if (rootParents == null) {
            rootParents = emptyList;
        }
        // The top row is the root plus every child of the root's parents, which covers full and
        // half siblings, in first-seen order.
        LinkedHashSet linkedHashSet4 = new LinkedHashSet();
        Iterator it2 = rootParents.iterator();
        while (it2.hasNext()) {
            List list8 = (List) childrenOf.get((String) it2.next());
            if (list8 != null) {
                linkedHashSet4.addAll(list8);
            }
        }
        // With no parents of the root, the top row holds the root alone.
        if (linkedHashSet4.isEmpty()) {
            linkedHashSet4.add("");
        }
        // Each sibling becomes a unit together with its spouse unless that spouse already belongs
        // to an earlier unit, so a sibling married to another sibling appears once; linkedHashSet5
        // tracks ids already in a unit.
        ArrayList arrayList = new ArrayList();
        LinkedHashSet linkedHashSet5 = new LinkedHashSet();
        Iterator it3 = linkedHashSet4.iterator();
        while (it3.hasNext()) {
            String str11 = (String) it3.next();
            if (!linkedHashSet5.contains(str11)) {
                String str12 = (String) spouseOf.get(str11);
                Intrinsics.checkNotNull(str11);
                // The unit width comes from requiredWidth, which counts the sibling's subtree, the
                // couple spacing and room for the spouse's parents.
                float estimateUnitWidth = requiredWidth(subtreeWidths, spouseOf, pairSpacings, parentsOf, childrenOf, str11);
                if (str12 == null || linkedHashSet5.contains(str12)) {
                    arrayList.add(new SibUnit(str11, null, estimateUnitWidth));
                    linkedHashSet5.add(str11);
                } else {
                    arrayList.add(new SibUnit(str11, str12, estimateUnitWidth));
                    linkedHashSet5.add(str11);
                    linkedHashSet5.add(str12);
                }
            }
        }
        double d = 0.0;
        Iterator it4 = arrayList.iterator();
        while (it4.hasNext()) {
            d += (double) ((SibUnit) it4.next()).width;
        }
        // Total row width is the sum of unit widths plus 30 for each gap between units. Example:
        // units of 140 and 450 give 140 + 450 + 30 = 620.
        float f5 = Math.max(0, arrayList.size() - 1) * 30.0f + (float) d;
        float f6 = 0.0f;
        if (!rootParents.isEmpty()) {
            String str13 = (String) rootParents.get(0);
            // Width the parents of the root need: their spacing plus one card, used only when the root
            // has two parents or a parent with a spouse.
            String str14 = (String) (rootParents.size() > 1 ? rootParents.get(1) : spouseOf.get(str13));
            if (str14 != null) {
                f6 = pairSpacing(pairSpacings, str13, str14) + 140.0f;
            }
        }
        float max3 = Math.max(f5, f6);
        // The row takes the wider of the siblings' total and the parent pair width f6, and any
        // surplus is split evenly over the gaps between units. Example: two units of 140 need 310
        // and parents with spacing 325 need 465, so the single gap grows by 155; a single unit
        // gets no extra gap.
        float size = (arrayList.size() > 1 && max3 > f5) ? (max3 - f5) / (arrayList.size() - 1) : 0.0f;
        // f7 is the running left edge; starting half the row width left of canvasCenterX centers
        // the whole row on the canvas.
        float f7 = canvasCenterX - (max3 / 2.0f);
        int i = 0;
        Iterator it5 = arrayList.iterator();
        while (it5.hasNext()) {
            int i2 = i + 1;
            SibUnit sibUnit = (SibUnit) it5.next();
            // f8 is the unit center, half the unit width in from the left edge.
            float f8 = (sibUnit.width / 2.0f) + f7;
            String str15 = sibUnit.id;
            String str16 = sibUnit.sp;
            float pairSpacing = pairSpacing(pairSpacings, str15, str16);
            String str17;
            String str18;
            // For the first of several couple units the two ids are swapped before placeNodes,
            // which puts its first id at x minus half the spacing and its second at x plus half,
            // so the order differs between the first unit and the rest.
            if (i == 0 && str16 != null && arrayList.size() > 1) {
                str17 = sibUnit.sp;
                str18 = sibUnit.id;
            } else {
                str17 = sibUnit.id;
                str18 = sibUnit.sp;
            }
            placeNodes(positions, placed, str17, str18, f8, generationY, pairSpacing);
            // Children of both unit members are placed under this unit's center, one generation
            // below the root row.
            List unitChildren = collectChildren(childrenOf, str15, str16);
            if (!unitChildren.isEmpty()) {
                placeChildren(spouseOf, placed, canvasCenterY, selectedGeneration, subtreeWidths, pairSpacings, parentsOf, childrenOf, positions, f8, rootGeneration, unitChildren);
            }
            // Advances the left edge past this unit, the fixed 30 gap and the extra gap size.
            f7 += sibUnit.width + 30.0f + size;
            i = i2;
        }
        float centerX;
        // centerX is the midpoint of the root and their spouse, else the root alone, else the canvas
        // center; placeBranch uses it when no other position is known.
        if (rootSpouse != null && positions.get(rootSpouse) != null) {
            Object obj = positions.get("");
            Intrinsics.checkNotNull(obj);
            float meX = OffsetJvm.getX(OffsetJvm.unbox(obj));
            Object obj2 = positions.get(rootSpouse);
            Intrinsics.checkNotNull(obj2);
            centerX = (OffsetJvm.getX(OffsetJvm.unbox(obj2)) + meX) / 2.0f;
        } else {
            Offset offset = (Offset) positions.get("");
            centerX = offset != null ? OffsetJvm.getX(OffsetJvm.unbox(offset)) : canvasCenterX;
        }
        // Parents of the root first, then the spouse's parents, then parents of each sibling's spouse,
        // so closer relatives claim space first.
        placeBranch(parentsOf, generationOf, spouseOf, placed, positions, canvasCenterX, centerX, canvasCenterY, selectedGeneration, childrenOf, subtreeWidths, pairSpacings, "");
        if (rootSpouse != null) {
            placeBranch(parentsOf, generationOf, spouseOf, placed, positions, canvasCenterX, centerX, canvasCenterY, selectedGeneration, childrenOf, subtreeWidths, pairSpacings, rootSpouse);
        }
        Iterator it6 = arrayList.iterator();
        while (it6.hasNext()) {
            SibUnit sibUnit2 = (SibUnit) it6.next();
            // Skips the spouse of the root, whose parents were just placed.
            if (sibUnit2.sp != null && !Intrinsics.areEqual(sibUnit2.sp, rootSpouse)) {
                placeBranch(parentsOf, generationOf, spouseOf, placed, positions, canvasCenterX, centerX, canvasCenterY, selectedGeneration, childrenOf, subtreeWidths, pairSpacings, sibUnit2.sp);
            }
        }
        // Also places the parents of the spouses of the spouse's siblings. Passing the root here
        // returns at once, since the parents of the root are already placed.
        if (rootSpouse != null) {
            // Siblings of the root's spouse are found through the spouse's parents and then
            // checked for a placed spouse of their own.
            List list9 = (List) parentsOf.get(rootSpouse);
            if (list9 == null) {
                list9 = emptyList;
            }
            LinkedHashSet linkedHashSet6 = new LinkedHashSet();
            Iterator it7 = list9.iterator();
            while (it7.hasNext()) {
                List list10 = (List) childrenOf.get((String) it7.next());
                if (list10 != null) {
                    linkedHashSet6.addAll(list10);
                }
            }
            Iterator it8 = linkedHashSet6.iterator();
            while (it8.hasNext()) {
                String str18 = (String) spouseOf.get((String) it8.next());
                // Only partners already on the canvas are passed, and placeBranch leaves things
                // unchanged once any of that partner's parents is placed.
                if (str18 != null && placed.contains(str18)) {
                    placeBranch(parentsOf, generationOf, spouseOf, placed, positions, canvasCenterX, centerX, canvasCenterY, selectedGeneration, childrenOf, subtreeWidths, pairSpacings, str18);
                }
            }
        }
        // Place the parents of placed spouses whose parents are still missing
        int i3 = 0;
        boolean z = true;
        // Repeats while a round placed a parent pair, for at most 10 rounds, because newly placed
        // parents can form further placed couples whose other parents are missing. Each
        // placeBranch call here places at least the first parent, since none of the listed parents
        // is placed yet.
        while (z && i3 < 10) {
            i3++;
            z = false;
            for (Person person23 : (List<Person>) persons) {
                if (placed.contains(person23.id)) {
                    String str19 = (String) spouseOf.get(person23.id);
                    if (str19 != null && placed.contains(str19)) {
                        List list11 = (List) parentsOf.get(str19);
                        if (list11 != null && !list11.isEmpty()) {
                            boolean z2 = false;
                            Iterator it9 = list11.iterator();
                            while (it9.hasNext()) {
                                if (placed.contains((String) it9.next())) {
                                    z2 = true;
                                    break;
                                }
                            }
                            if (!z2) {
                                placeBranch(parentsOf, generationOf, spouseOf, placed, positions, canvasCenterX, centerX, canvasCenterY, selectedGeneration, childrenOf, subtreeWidths, pairSpacings, str19);
                                z = true;
                            }
                        }
                    }
                }
            }
        }
        // Attach everyone still unplaced to a placed parent, spouse or child
        boolean z3;
        // The scan repeats until a full pass attaches nobody; each pass that sets z3 has just
        // added the current person to placed, so the number of unplaced persons falls every time
        // and the loop ends.
        do {
            z3 = false;
            for (Person person24 : (List<Person>) persons) {
                if (placed.contains(person24.id)) {
                    continue;
                }
                String str20 = person24.id;
                List list12 = (List) parentsOf.get(str20);
                // A placed parent is looked for first, then a placed spouse, then a placed child;
                // a person with none of these is skipped in this pass and may be attached in a
                // later one.
                String placedParent = null;
                if (list12 != null) {
                    for (Object obj : list12) {
                        if (placed.contains((String) obj)) {
                            placedParent = (String) obj;
                            break;
                        }
                    }
                }
                if (placedParent != null) {
                    Offset offset = (Offset) positions.get(placedParent);
                    if (offset == null) {
                        continue;
                    }
                    long unbox_impl = OffsetJvm.unbox(offset);
                    // The person is centered under the parent couple's midpoint when the parent's
                    // spouse is placed, else under that parent alone. Example: parents at 300 and
                    // 455 give x 377.5.
                    String str21 = (String) spouseOf.get(placedParent);
                    float x_impl2;
                    if (str21 != null && placed.contains(str21)) {
                        Object obj2 = positions.get(str21);
                        Intrinsics.checkNotNull(obj2);
                        float x_impl3 = OffsetJvm.getX(unbox_impl);
                        x_impl2 = (OffsetJvm.getX(OffsetJvm.unbox(obj2)) + x_impl3) / 2.0f;
                    } else {
                        x_impl2 = OffsetJvm.getX(unbox_impl);
                    }
                    Integer num5 = (Integer) generationOf.get(str20);
                    int intValue4 = num5 != null ? num5.intValue() : 0;
                    float generationY3 = generationY(canvasCenterY, selectedGeneration, intValue4);
                    String str22 = (String) spouseOf.get(str20);
                    // The person's own spouse joins only if not yet placed, forming a pair
                    // centered on that x.
                    if (str22 == null || placed.contains(str22)) {
                        str22 = null;
                    }
                    placeNodes(positions, placed, person24.id, str22, x_impl2, generationY3, pairSpacing(pairSpacings, person24.id, str22));
                    List personChildren = collectChildren(childrenOf, str20, str22);
                    if (!personChildren.isEmpty()) {
                        // Children go one generation below the person's own generation, and then
                        // parents of the person and of the new spouse are tried.
                        placeChildren(spouseOf, placed, canvasCenterY, selectedGeneration, subtreeWidths, pairSpacings, parentsOf, childrenOf, positions, x_impl2, intValue4, personChildren);
                    }
                    placeBranch(parentsOf, generationOf, spouseOf, placed, positions, canvasCenterX, centerX, canvasCenterY, selectedGeneration, childrenOf, subtreeWidths, pairSpacings, person24.id);
                    if (str22 != null) {
                        placeBranch(parentsOf, generationOf, spouseOf, placed, positions, canvasCenterX, centerX, canvasCenterY, selectedGeneration, childrenOf, subtreeWidths, pairSpacings, str22);
                    }
                } else {
                    String str24 = (String) spouseOf.get(str20);
                    // Without a placed spouse the person can only be attached through a placed
                    // child.
                    if (str24 == null || !placed.contains(str24)) {
                        List list14 = (List) childrenOf.get(str20);
                        String placedChild = null;
                        if (list14 != null) {
                            for (Object obj : list14) {
                                if (placed.contains((String) obj)) {
                                    placedChild = (String) obj;
                                    break;
                                }
                            }
                        }
                        if (placedChild == null) {
                            continue;
                        }
                        Object obj3 = positions.get(placedChild);
                        Intrinsics.checkNotNull(obj3);
                        long unbox_impl3 = OffsetJvm.unbox(obj3);
                        Integer num7 = (Integer) generationOf.get(str20);
                        int intValue6 = num7 != null ? num7.intValue() : 0;
                        float generationY5 = generationY(canvasCenterY, selectedGeneration, intValue6);
                        String str25 = (String) spouseOf.get(str20);
                        if (str25 == null || placed.contains(str25)) {
                            str25 = null;
                        }
                        // The person, with any unplaced spouse, is centered on the placed child's
                        // x at the row of the person's own generation.
                        placeNodes(positions, placed, person24.id, str25, OffsetJvm.getX(unbox_impl3), generationY5, pairSpacing(pairSpacings, str20, str25));
                    } else {
                        Object obj4 = positions.get(str24);
                        Intrinsics.checkNotNull(obj4);
                        long unbox_impl4 = OffsetJvm.unbox(obj4);
                        Integer num8 = (Integer) generationOf.get(str20);
                        float generationY6 = generationY(canvasCenterY, selectedGeneration, num8 != null ? num8.intValue() : 0);
                        float pairSpacing2 = pairSpacing(pairSpacings, str20, str24);
                        // The person goes to the right of the placed spouse at the couple spacing.
                        // Example: spouse at 400 with spacing 155 gives 555.
                        positions.put(str20, OffsetJvm.box(OffsetKt.Offset(OffsetJvm.getX(unbox_impl4) + pairSpacing2, generationY6)));
                        placed.add(str20);
                        placeBranch(parentsOf, generationOf, spouseOf, placed, positions, canvasCenterX, centerX, canvasCenterY, selectedGeneration, childrenOf, subtreeWidths, pairSpacings, person24.id);
                    }
                }
                z3 = true;
            }
        } while (z3);
        // Anyone still without a position, such as a person with no relation to a placed person,
        // is put at canvasCenterX on their generation's row, so several such people can start at
        // the same point.
        for (Person person26 : (List<Person>) persons) {
            if (!positions.containsKey(person26.id)) {
                Integer num9 = (Integer) generationOf.get(person26.id);
                positions.put(person26.id, OffsetJvm.box(OffsetKt.Offset(canvasCenterX, generationY(canvasCenterY, selectedGeneration, num9 != null ? num9.intValue() : 0))));
            }
        }
        // byGeneration lists persons per generation in persons order, with keys in the order
        // generations first appear.
        LinkedHashMap byGeneration = new LinkedHashMap();
        for (Object obj5 : persons) {
            Integer num10 = (Integer) generationOf.get(((Person) obj5).id);
            int intValue7 = num10 != null ? num10.intValue() : 0;
            Object arrayList2 = byGeneration.get(Integer.valueOf(intValue7));
            if (arrayList2 == null) {
                arrayList2 = new ArrayList();
                byGeneration.put(Integer.valueOf(intValue7), arrayList2);
            }
            ((List) arrayList2).add(obj5);
        }
        // Spread couples and sibling groups of each generation so that they do not overlap
        int i4 = 0;
        // Five rounds, each over all generations: build couple units, push apart units that share
        // parents, push apart the parent groups, then restore couple spacing.
        while (i4 < 5) {
            i4++;
            for (Map.Entry entry2 : (Set<Map.Entry>) byGeneration.entrySet()) {
                List list15 = (List) entry2.getValue();
                // set4 is the set of ids in this generation, so a couple unit forms only when both
                // partners are in the same row.
                ArrayList copy = new ArrayList(CollectionsKt.collectionSizeOrDefault(list15, 10));
                Iterator it17 = list15.iterator();
                while (it17.hasNext()) {
                    copy.add(((Person) it17.next()).id);
                }
                Set set4 = CollectionsKt.toSet(copy);
                LinkedHashSet linkedHashSet7 = new LinkedHashSet();
                ArrayList arrayList3 = new ArrayList();
                Iterator it18 = list15.iterator();
                while (it18.hasNext()) {
                    String str26 = ((Person) it18.next()).id;
                    if (!linkedHashSet7.contains(str26)) {
                        String str27 = (String) spouseOf.get(str26);
                        if (str27 != null && set4.contains(str27) && !linkedHashSet7.contains(str27)) {
                            Offset offset4 = (Offset) positions.get(str26);
                            float x_impl4 = offset4 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset4)) : 0.0f;
                            Offset offset5 = (Offset) positions.get(str27);
                            // The partner with the smaller x is passed to CoupleUnit first; a
                            // missing position counts as x 0.
                            arrayList3.add(x_impl4 <= (offset5 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset5)) : 0.0f) ? new CoupleUnit(str26, str27) : new CoupleUnit(str27, str26));
                            linkedHashSet7.add(str26);
                            linkedHashSet7.add(str27);
                        } else {
                            arrayList3.add(new CoupleUnit(str26, null));
                            linkedHashSet7.add(str26);
                        }
                    }
                }
                // Units are grouped under a key built from sorted, comma-joined parent ids, so
                // units sharing that parent list form one sibling group.
                LinkedHashMap linkedHashMap11 = new LinkedHashMap();
                Iterator it19 = arrayList3.iterator();
                while (it19.hasNext()) {
                    CoupleUnit coupleUnit = (CoupleUnit) it19.next();
                    List list16 = (List) parentsOf.get(coupleUnit.p1);
                    String str28 = list16 != null ? CollectionsKt.joinToString(CollectionsKt.sorted(list16), ",", "", "", -1, "...", null) : "";
                    List list17;
                    // A missing or empty parent list joins to a zero-length key, which is replaced
                    // by a "__solo_" key per unit, giving each such unit a group of its own rather
                    // than one shared group.
                    if (str28.length() == 0) {
                        str28 = "__solo_" + coupleUnit.p1;
                        list17 = (List) linkedHashMap11.get(str28);
                        if (list17 == null) {
                            list17 = new ArrayList();
                            linkedHashMap11.put(str28, list17);
                        }
                    } else {
                        list17 = (List) linkedHashMap11.get(str28);
                        if (list17 == null) {
                            list17 = new ArrayList();
                            linkedHashMap11.put(str28, list17);
                        }
                    }
                    list17.add(coupleUnit);
                }
                Iterable groups = (Iterable) linkedHashMap11.values();
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(groups, 10));
                Iterator it20 = groups.iterator();
                while (it20.hasNext()) {
                    // Each group's units are sorted with SortComparator(4, positions) and the
                    // groups themselves with SortComparator(1, positions); both comparators are
                    // handed the current positions.
                    arrayList4.add(new FamilyGroup(CollectionsKt.sortedWith((List) it20.next(), new SortComparator(4, positions))));
                }
                List sortedWith = CollectionsKt.sortedWith(arrayList4, new SortComparator(1, positions));
                Iterator it21 = sortedWith.iterator();
                while (it21.hasNext()) {
                    // Inside a group, when the gap between a unit's minX and the previous unit's
                    // maxX is under 30, this unit and every later unit of the group move right by
                    // the shortfall. Example: a gap of 10 moves them by 20. minX and maxX are
                    // called with the current positions each time, so earlier shifts are seen by
                    // later checks.
                    List sortedWith2 = CollectionsKt.sortedWith(((FamilyGroup) it21.next()).units, new SortComparator(2, positions));
                    int size2 = sortedWith2.size();
                    for (int i5 = 1; i5 < size2; i5++) {
                        CoupleUnit previous = (CoupleUnit) sortedWith2.get(i5 - 1);
                        float minX = ((CoupleUnit) sortedWith2.get(i5)).minX(positions) - previous.maxX(positions);
                        if (minX < 30.0f) {
                            float f8 = 30.0f - minX;
                            int size3 = sortedWith2.size();
                            for (int i6 = i5; i6 < size3; i6++) {
                                CoupleUnit coupleUnit2 = (CoupleUnit) sortedWith2.get(i6);
                                String str29 = coupleUnit2.p1;
                                String str30 = coupleUnit2.p2;
                                Iterator it22 = (str30 != null ? CollectionsKt.listOf(new String[]{str29, str30}) : CollectionsKt.listOf(str29)).iterator();
                                while (it22.hasNext()) {
                                    String str31 = (String) it22.next();
                                    Offset offset6 = (Offset) positions.get(str31);
                                    if (offset6 != null) {
                                        long unbox_impl5 = OffsetJvm.unbox(offset6);
                                        positions.put(str31, OffsetJvm.box(OffsetKt.Offset(OffsetJvm.getX(unbox_impl5) + f8, OffsetJvm.getY(unbox_impl5))));
                                    }
                                }
                            }
                        }
                    }
                }
                // Groups are re-sorted with SortComparator(3, positions) after the moves above,
                // and the same 30 minimum gap is enforced between consecutive groups, shifting
                // every id of this group and of all later groups.
                List sortedWith3 = CollectionsKt.sortedWith(sortedWith, new SortComparator(3, positions));
                int size4 = sortedWith3.size();
                for (int i7 = 1; i7 < size4; i7++) {
                    FamilyGroup previousGroup = (FamilyGroup) sortedWith3.get(i7 - 1);
                    float groupMinX = ((FamilyGroup) sortedWith3.get(i7)).minX(positions);
                    Iterator it25 = previousGroup.units.iterator();
                    if (!it25.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    // The previous group's right edge is the largest maxX over all its units.
                    float previousMaxX = ((CoupleUnit) it25.next()).maxX(positions);
                    while (it25.hasNext()) {
                        previousMaxX = Math.max(previousMaxX, ((CoupleUnit) it25.next()).maxX(positions));
                    }
                    float minX2 = groupMinX - previousMaxX;
                    if (minX2 < 30.0f) {
                        // Example: a gap of 5 between groups shifts this and all later groups
                        // right by 25.
                        float f9 = 30.0f - minX2;
                        int size5 = sortedWith3.size();
                        for (int i8 = i7; i8 < size5; i8++) {
                            FamilyGroup familyGroup = (FamilyGroup) sortedWith3.get(i8);
                            ArrayList arrayList5 = new ArrayList();
                            for (CoupleUnit coupleUnit3 : (List<CoupleUnit>) familyGroup.units) {
                                String str32 = coupleUnit3.p1;
                                String str33 = coupleUnit3.p2;
                                arrayList5.addAll(str33 != null ? CollectionsKt.listOf(new String[]{str32, str33}) : CollectionsKt.listOf(str32));
                            }
                            Iterator it23 = arrayList5.iterator();
                            while (it23.hasNext()) {
                                String str34 = (String) it23.next();
                                Offset offset7 = (Offset) positions.get(str34);
                                if (offset7 != null) {
                                    long unbox_impl6 = OffsetJvm.unbox(offset7);
                                    positions.put(str34, OffsetJvm.box(OffsetKt.Offset(OffsetJvm.getX(unbox_impl6) + f9, OffsetJvm.getY(unbox_impl6))));
                                }
                            }
                        }
                    }
                }
                // Couples closer than their stored spacing, less a 0.5 margin, are spread around
                // their midpoint to exactly that spacing, while wider pairs are left alone.
                // Example: x 100 and 200 with spacing 155 become 72.5 and 227.5.
                Iterator it24 = arrayList3.iterator();
                while (it24.hasNext()) {
                    CoupleUnit coupleUnit4 = (CoupleUnit) it24.next();
                    if (coupleUnit4.p2 != null) {
                        String str35 = coupleUnit4.p1;
                        Offset offset8 = (Offset) positions.get(str35);
                        if (offset8 != null) {
                            float x_impl5 = OffsetJvm.getX(OffsetJvm.unbox(offset8));
                            String str36 = coupleUnit4.p2;
                            Offset offset9 = (Offset) positions.get(str36);
                            if (offset9 != null) {
                                float x_impl6 = OffsetJvm.getX(OffsetJvm.unbox(offset9));
                                // The lookup rebuilds the sorted comma key used when pairSpacings
                                // was filled and falls back to 155, the same as pairSpacing.
                                Float f10 = (Float) pairSpacings.get(CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOf(new String[]{str35, str36})), ",", "", "", -1, "...", null));
                                float floatValue = f10 != null ? f10.floatValue() : 155.0f;
                                if (Math.abs(x_impl6 - x_impl5) < floatValue - 0.5f) {
                                    float f11 = (x_impl5 + x_impl6) / 2.0f;
                                    Object obj6 = positions.get(str35);
                                    Intrinsics.checkNotNull(obj6);
                                    float y_impl = OffsetJvm.getY(OffsetJvm.unbox(obj6));
                                    float f12 = floatValue / 2.0f;
                                    positions.put(str35, OffsetJvm.box(OffsetKt.Offset(f11 - f12, y_impl)));
                                    positions.put(str36, OffsetJvm.box(OffsetKt.Offset(f11 + f12, y_impl)));
                                }
                            }
                        }
                    }
                }
            }
        }
        // resolveOverlaps runs after all spreading rounds and fitVerticalBounds runs last, so the
        // vertical fit sees final positions. The returned map has an entry for every person and
        // can also hold ids that appear only in relations and were placed as relatives.
        resolveOverlaps(positions, persons, generationOf, spouseOf, childrenOf, pairSpacings);
        fitVerticalBounds(positions, canvasHeight);
        return positions;
    }

    /**
     * Returns the distinct children of id and, when spouse is not null, of spouse, in first-seen
     * order with id's children first.
     */
    public static final List collectChildren(LinkedHashMap childrenOf, String id, String spouse) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        List list = (List) childrenOf.get(id);
        if (list != null) {
            linkedHashSet.addAll(list);
        }
        if (spouse != null) {
            List list2 = (List) childrenOf.get(spouse);
            if (list2 != null) {
                linkedHashSet.addAll(list2);
            }
        }
        return CollectionsKt.toList(linkedHashSet);
    }

    /**
     * Returns the width a person's unit needs in its row: the cached subtree width (140 when none
     * is cached) and, for a person with a spouse, at least the couple spacing plus 140.
     */
    public static final float requiredWidth(LinkedHashMap subtreeWidths, LinkedHashMap spouseOf, LinkedHashMap pairSpacings, LinkedHashMap parentsOf, LinkedHashMap childrenOf, String id) {
        Float width = (Float) subtreeWidths.get(id);
        float f2 = 140.0f;
        float f = width != null ? width.floatValue() : 140.0f;
        String spouse = (String) spouseOf.get(id);
        if (spouse == null) {
            return f;
        }
        float pairSpacing = pairSpacing(pairSpacings, id, spouse);
        float f3 = pairSpacing + 140.0f;
        // The following tests compute for the spouse the same value estimateGroupWidth returns: 0
        // unless the spouse is an only child with recorded parents, then 295 for a parent couple
        // and 140 for one parent.
        List list = (List) parentsOf.get(spouse);
        if (list != null && !list.isEmpty()) {
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String str3 = (String) it.next();
                List list2 = (List) childrenOf.get(str3);
                if (list2 != null) {
                    linkedHashSet.addAll(list2);
                }
                String str4 = (String) spouseOf.get(str3);
                if (str4 != null) {
                    List list3 = (List) childrenOf.get(str4);
                    if (list3 != null) {
                        linkedHashSet.addAll(list3);
                    }
                }
            }
            if (linkedHashSet.size() <= 1) {
                List list4 = (List) parentsOf.get(spouse);
                if (list4 != null && !list4.isEmpty()) {
                    String str5 = (String) list4.get(0);
                    if ((String) (list4.size() > 1 ? list4.get(1) : spouseOf.get(str5)) != null) {
                        f2 = 295.0f;
                    }
                } else {
                    f2 = 0.0f;
                }
            } else {
                f2 = 0.0f;
            }
        } else {
            f2 = 0.0f;
        }
        // With no parent row to fit, the couple needs the larger of its subtree width and spacing
        // plus 140.
        if (f2 <= 0.0f) {
            return Math.max(f, f3);
        }
        // Otherwise the width is twice the larger half-extent from the couple center: the partner
        // at spacing / 2 + 70, or the spouse's parent row at spacing / 2 + f2 / 2. Example:
        // spacing 155 and a parent couple of 295 give max(147.5, 225) × 2 = 450.
        float f6 = pairSpacing / 2.0f;
        return Math.max(f, Math.max(70.0f + f6, f6 + f2 / 2.0f) * 2.0f);
    }

    public static final float generationY(float centerY, int selectedGeneration, int generation) {
        // The selected person's generation lands on the vertical center centerY, and each
        // generation step moves 122 down. Example: centerY = 400, selected generation 0, a parent
        // at generation -1 gives 278 and a child at +1 gives 522.
        return (generation - selectedGeneration) * 122.0f + centerY;
    }

    /**
     * Looks up a couple's spacing under the sorted comma key; a null spouse or a pair with no
     * entry gets 155.
     */
    public static final float pairSpacing(LinkedHashMap pairSpacings, String id, String spouse) {
        if (spouse == null) {
            return 155.0f;
        }
        Float f = (Float) pairSpacings.get(CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOf(new String[]{id, spouse})), ",", "", "", -1, "...", null));
        if (f != null) {
            return f.floatValue();
        }
        return 155.0f;
    }

    /**
     * Writes positions and marks ids placed, replacing any earlier position for them. With a
     * second id the pair is centered on x, first at x - spacing / 2 and second at x + spacing / 2,
     * so x 400 and spacing 155 give 322.5 and 477.5; otherwise first sits at x and spacing is
     * unused.
     */
    public static final void placeNodes(LinkedHashMap positions, LinkedHashSet placed, String first, String second, float x, float y, float spacing) {
        if (second != null) {
            float half = spacing / 2.0f;
            positions.put(first, OffsetJvm.box(OffsetKt.Offset(x - half, y)));
            positions.put(second, OffsetJvm.box(OffsetKt.Offset(x + half, y)));
            placed.add(first);
            placed.add(second);
            return;
        }
        positions.put(first, OffsetJvm.box(OffsetKt.Offset(x, y)));
        placed.add(first);
    }

    /**
     * Places the parents of id above their children, then recurses to their own parents.
     */
    public static final void placeBranch(LinkedHashMap parentsOf, LinkedHashMap generationOf, LinkedHashMap spouseOf, LinkedHashSet placed, LinkedHashMap positions, float canvasCenterX, float centerX, float canvasCenterY, int selectedGeneration, LinkedHashMap childrenOf, LinkedHashMap subtreeWidths, LinkedHashMap pairSpacings, String id) {
        List list = (List) parentsOf.get(id);
        if (list == null || list.isEmpty()) {
            return;
        }
        // If any listed parent is already placed the branch is left as it is; since each call
        // places its first parent before recursing, this check also ends the recursion on repeat
        // visits and on cycles in the relations.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (placed.contains((String) it.next())) {
                return;
            }
        }
        // The row comes from the first parent's generation, or one above id when that parent has
        // none.
        Integer num = (Integer) generationOf.get(list.get(0));
        int intValue;
        if (num != null) {
            intValue = num.intValue();
        } else {
            Integer num1 = (Integer) generationOf.get(id);
            intValue = (num1 != null ? num1.intValue() : 0) - 1;
        }
        float generationY = generationY(canvasCenterY, selectedGeneration, intValue);
        String str3 = (String) list.get(0);
        String str4 = (String) (list.size() > 1 ? list.get(1) : spouseOf.get(str3));
        // The first parent's spouse is dropped when already placed, so it is not moved; a second
        // listed parent cannot be placed at this point because of the check above.
        if (str4 == null || placed.contains(str4)) {
            str4 = null;
        }
        // siblings holds id together with every child of the first parent and of the chosen second
        // parent, split next into those already placed and those still to place.
        List siblings = collectChildren(childrenOf, str3, str4);
        ArrayList arrayList = new ArrayList();
        for (Object obj : siblings) {
            if (placed.contains((String) obj)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : siblings) {
            if (!placed.contains((String) obj2)) {
                arrayList2.add(obj2);
            }
        }
        // Some siblings are already placed: put the rest beside them, on the outer side
        if (!arrayList2.isEmpty() && !arrayList.isEmpty()) {
            Offset offset = (Offset) positions.get(id);
            // The unplaced siblings go to the right when id sits at or right of the canvas center,
            // with 1 unit of tolerance, else to the left; when id has no position, centerX
            // decides.
            boolean z2 = (offset != null ? OffsetJvm.getX(OffsetJvm.unbox(offset)) : centerX) >= canvasCenterX - 1.0f;
            Integer num2 = (Integer) generationOf.get(id);
            int intValue2 = num2 != null ? num2.intValue() : 0;
            float generationY2 = generationY(canvasCenterY, selectedGeneration, intValue2);
            if (z2) {
                // f4 becomes the right edge of the placed siblings and their placed spouses,
                // counting 70 right of each x.
                float f4 = -Float.MAX_VALUE;
                for (String str5 : (ArrayList<String>) arrayList) {
                    Offset offset2 = (Offset) positions.get(str5);
                    if (offset2 != null) {
                        f4 = Math.max(f4, OffsetJvm.getX(OffsetJvm.unbox(offset2)) + 70.0f);
                        String str6 = (String) spouseOf.get(str5);
                        if (str6 != null && placed.contains(str6)) {
                            Offset offset3 = (Offset) positions.get(str6);
                            if (offset3 != null) {
                                f4 = Math.max(f4, OffsetJvm.getX(OffsetJvm.unbox(offset3)) + 70.0f);
                            }
                        }
                    }
                }
                for (String str7 : (ArrayList<String>) arrayList2) {
                    if (!placed.contains(str7)) {
                        String str8 = (String) spouseOf.get(str7);
                        String str9 = str8 != null && !placed.contains(str8) ? str8 : null;
                        float requiredWidth = requiredWidth(subtreeWidths, spouseOf, pairSpacings, parentsOf, childrenOf, str7) / 2.0f;
                        // Each unit is centered 30 beyond the current edge plus half its required
                        // width, with the sibling passed first so it lands on the inner side, and
                        // the edge then moves to the unit's right side. Example: edge 570 and
                        // width 140 give a center of 670 and a new edge of 740.
                        float f5 = f4 + 30.0f + requiredWidth;
                        placeNodes(positions, placed, str7, str9, f5, generationY2, pairSpacing(pairSpacings, str7, str9));
                        f4 = f5 + requiredWidth;
                        List siblingChildren = collectChildren(childrenOf, str7, str9);
                        if (!siblingChildren.isEmpty()) {
                            // The new siblings' children go one row below id's generation.
                            placeChildren(spouseOf, placed, canvasCenterY, selectedGeneration, subtreeWidths, pairSpacings, parentsOf, childrenOf, positions, f5, intValue2, siblingChildren);
                        }
                    }
                }
            } else {
                // The left side mirrors this, with f7 as the left edge of the placed siblings,
                // counting 70 left of each x.
                float f7 = Float.MAX_VALUE;
                for (String str9 : (ArrayList<String>) arrayList) {
                    Offset offset4 = (Offset) positions.get(str9);
                    if (offset4 != null) {
                        f7 = Math.min(f7, OffsetJvm.getX(OffsetJvm.unbox(offset4)) - 70.0f);
                        String str10 = (String) spouseOf.get(str9);
                        if (str10 != null && placed.contains(str10)) {
                            Offset offset5 = (Offset) positions.get(str10);
                            if (offset5 != null) {
                                f7 = Math.min(f7, OffsetJvm.getX(OffsetJvm.unbox(offset5)) - 70.0f);
                            }
                        }
                    }
                }
                for (String str11 : (ArrayList<String>) arrayList2) {
                    if (!placed.contains(str11)) {
                        String str12 = (String) spouseOf.get(str11);
                        if (str12 == null || placed.contains(str12)) {
                            str12 = null;
                        }
                        float requiredWidth2 = requiredWidth(subtreeWidths, spouseOf, pairSpacings, parentsOf, childrenOf, str11);
                        float pairSpacing2 = pairSpacing(pairSpacings, str11, str12);
                        float f8 = requiredWidth2 / 2.0f;
                        float f9 = f7 - 30.0f - f8;
                        // On the left the spouse is passed first, so it lands at the outer
                        // position and the sibling stays next to the placed siblings.
                        if (str12 != null) {
                            placeNodes(positions, placed, str12, str11, f9, generationY2, pairSpacing2);
                        } else {
                            placeNodes(positions, placed, str11, null, f9, generationY2, 155.0f);
                        }
                        f7 = f9 - f8;
                        List siblingChildren = collectChildren(childrenOf, str11, str12);
                        if (!siblingChildren.isEmpty()) {
                            placeChildren(spouseOf, placed, canvasCenterY, selectedGeneration, subtreeWidths, pairSpacings, parentsOf, childrenOf, positions, f9, intValue2, siblingChildren);
                        }
                    }
                }
            }
        }
        // Center the parents above their placed children
        ArrayList arrayList3 = new ArrayList();
        for (String str13 : (List<String>) siblings) {
            Offset offset7 = (Offset) positions.get(str13);
            Float valueOf = offset7 != null ? Float.valueOf(OffsetJvm.getX(OffsetJvm.unbox(offset7))) : null;
            if (valueOf != null) {
                arrayList3.add(valueOf);
            }
        }
        float x_impl2;
        // Example: siblings at 300 and 600 give 450; with no placed sibling the parents go above
        // id, or at centerX when id has no position.
        if (!arrayList3.isEmpty()) {
            float min = (Float) Collections.min(arrayList3);
            x_impl2 = ((Float) Collections.max(arrayList3) + min) / 2.0f;
        } else {
            Offset offset6 = (Offset) positions.get(id);
            x_impl2 = offset6 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset6)) : centerX;
        }
        // The parents are written on their own generation's row, then each parent's own parents
        // are placed by recursion.
        placeNodes(positions, placed, str3, str4, x_impl2, generationY, pairSpacing(pairSpacings, str3, str4));
        placeBranch(parentsOf, generationOf, spouseOf, placed, positions, canvasCenterX, centerX, canvasCenterY, selectedGeneration, childrenOf, subtreeWidths, pairSpacings, str3);
        if (str4 != null) {
            placeBranch(parentsOf, generationOf, spouseOf, placed, positions, canvasCenterX, centerX, canvasCenterY, selectedGeneration, childrenOf, subtreeWidths, pairSpacings, str4);
        }
    }

    /**
     * Places the unplaced children as a row centered on parentX, each with an unplaced spouse
     * where one exists, and recurses to their children; already placed children are skipped, and
     * an empty remainder returns at once.
     */
    public static final void placeChildren(LinkedHashMap spouseOf, LinkedHashSet placed, float canvasCenterY, int selectedGeneration, LinkedHashMap subtreeWidths, LinkedHashMap pairSpacings, LinkedHashMap parentsOf, LinkedHashMap childrenOf, LinkedHashMap positions, float parentX, int parentGeneration, List children) {
        // Children go one generation below parentGeneration, at the row given by generationY.
        int i3 = parentGeneration + 1;
        float generationY = generationY(canvasCenterY, selectedGeneration, i3);
        ArrayList arrayList = new ArrayList();
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!placed.contains((String) next)) {
                arrayList.add(next);
            }
        }
        if (arrayList.isEmpty()) {
            return;
        }
        ArrayList arrayList2 = new ArrayList();
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            if (!linkedHashSet2.contains(str)) {
                String str2 = (String) spouseOf.get(str);
                // A child's spouse joins its unit only if unplaced and not already in an earlier
                // unit, so two married children form one unit.
                if (str2 == null || placed.contains(str2) || linkedHashSet2.contains(str2)) {
                    arrayList2.add(new PairUnit(str, null, requiredWidth(subtreeWidths, spouseOf, pairSpacings, parentsOf, childrenOf, str)));
                    linkedHashSet2.add(str);
                } else {
                    arrayList2.add(new PairUnit(str, str2, requiredWidth(subtreeWidths, spouseOf, pairSpacings, parentsOf, childrenOf, str)));
                    linkedHashSet2.add(str);
                    linkedHashSet2.add(str2);
                }
            }
        }
        double d = 0.0;
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            d += (double) ((PairUnit) it3.next()).width;
        }
        float max = Math.max(0, arrayList2.size() - 1) * 30.0f + (float) d;
        // The row is centered on the parent center parentX. Example: units of 140 and 310 give
        // 480; with parentX = x the centers are x - 170 and x + 85.
        float f5 = parentX - (max / 2.0f);
        int i4 = 0;
        Iterator it4 = arrayList2.iterator();
        while (it4.hasNext()) {
            int i5 = i4 + 1;
            PairUnit pairUnit = (PairUnit) it4.next();
            float f6 = (pairUnit.width / 2.0f) + f5;
            String str3 = pairUnit.p1;
            String str4 = pairUnit.p2;
            float pairSpacing = pairSpacing(pairSpacings, str3, str4);
            String first;
            String second;
            // As in the root row, the ids of the first of several couple units are swapped before
            // placeNodes.
            if (i4 == 0 && str4 != null && arrayList2.size() > 1) {
                first = pairUnit.p2;
                second = pairUnit.p1;
            } else {
                first = pairUnit.p1;
                second = pairUnit.p2;
            }
            placeNodes(positions, placed, first, second, f6, generationY, pairSpacing);
            List grandchildren = collectChildren(childrenOf, str3, str4);
            if (!grandchildren.isEmpty()) {
                // Recursion ends because each call places its children before descending, and the
                // next call skips any child already placed.
                placeChildren(spouseOf, placed, canvasCenterY, selectedGeneration, subtreeWidths, pairSpacings, parentsOf, childrenOf, positions, f6, i3, grandchildren);
            }
            f5 = pairUnit.width + 30.0f + f5;
            i4 = i5;
        }
    }

    /**
     * Returns, and caches in subtreeWidths, the horizontal width the descendants of id and its
     * spouse need, storing the same value for both partners. A cached id returns at once; an id
     * already on path is part of a cycle and counts as 140.
     */
    public static final float computeSubtreeWidth(LinkedHashMap subtreeWidths, LinkedHashSet path, LinkedHashMap spouseOf, LinkedHashMap childrenOf, String id) {
        if (subtreeWidths.containsKey(id)) {
            Object obj = subtreeWidths.get(id);
            Intrinsics.checkNotNull(obj);
            return ((Number) obj).floatValue();
        }
        if (path.contains(id)) {
            return 140.0f;
        }
        path.add(id);
        String spouse = (String) spouseOf.get(id);
        // A person alone needs 140 and a couple 295, which is also the minimum for a family with
        // children.
        float f = spouse != null ? 295.0f : 140.0f;
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        List list = (List) childrenOf.get(id);
        if (list != null) {
            linkedHashSet2.addAll(list);
        }
        if (spouse != null) {
            List list2 = (List) childrenOf.get(spouse);
            if (list2 != null) {
                linkedHashSet2.addAll(list2);
            }
        }
        // With no children from either partner the base width is stored for both and returned.
        if (linkedHashSet2.isEmpty()) {
            subtreeWidths.put(id, Float.valueOf(f));
            if (spouse != null) {
                subtreeWidths.put(spouse, Float.valueOf(f));
            }
            path.remove(id);
            return f;
        }
        // f2 sums the child widths and i counts the child units.
        float f2 = 0.0f;
        int i = 0;
        LinkedHashSet linkedHashSet3 = new LinkedHashSet();
        Iterator it = linkedHashSet2.iterator();
        while (it.hasNext()) {
            String str3 = (String) it.next();
            // A child whose spouse is also a child is counted once, because the spouse is marked
            // when the child is summed and then skipped.
            if (!linkedHashSet3.contains(str3)) {
                String str4 = (String) spouseOf.get(str3);
                Intrinsics.checkNotNull(str3);
                f2 += computeSubtreeWidth(subtreeWidths, path, spouseOf, childrenOf, str3);
                i++;
                linkedHashSet3.add(str3);
                if (str4 != null) {
                    linkedHashSet3.add(str4);
                }
            }
        }
        // Example: two childless single children give 140 + 140 + 30 = 310, which beats a couple's
        // 295, so 310 is stored.
        float f3 = i > 1 ? (f2 + ((i - 1) * 30.0f)) : f2;
        float max = Math.max(f, f3);
        subtreeWidths.put(id, Float.valueOf(max));
        if (spouse != null) {
            subtreeWidths.put(spouse, Float.valueOf(max));
        }
        // Removing id from path once its children are done lets another branch reach the same id
        // later and hit the cache instead of the cycle guard.
        path.remove(id);
        return max;
    }

    /**
     * Adjusts x positions in place, one generation row at a time; it returns without change when
     * generationOf has no values.
     */
    public static void resolveOverlaps(LinkedHashMap positions, List persons, LinkedHashMap generationOf, LinkedHashMap spouseOf, LinkedHashMap childrenOf, LinkedHashMap pairSpacings) {
        // The range covers every generation in generationOf, including ids not in persons; a
        // generation with no persons only costs an empty scan.
        Integer num = (Integer) (generationOf.values().isEmpty() ? null : Collections.max(generationOf.values()));
        if (num == null) {
            return;
        }
        int maxGeneration = num.intValue();
        Integer num2 = (Integer) (generationOf.values().isEmpty() ? null : Collections.min(generationOf.values()));
        if (num2 == null) {
            return;
        }
        int minGeneration = num2.intValue();
        // Three rounds, because centering parents can create overlaps and pushing groups apart can
        // move parents off center. The centering pass walks from maxGeneration down to
        // minGeneration, the push pass walks back up, both inclusive, and both are skipped unless
        // minGeneration does not exceed maxGeneration.
        for (int i3 = 0; i3 < 3; i3++) {
            // From the youngest generation up: center parents above their children
            if (minGeneration <= maxGeneration) {
                int i4 = maxGeneration;
                while (true) {
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : persons) {
                        Integer num3 = (Integer) generationOf.get(((Person) obj).id);
                        if ((num3 != null ? num3.intValue() : 0) == i4) {
                            arrayList.add(obj);
                        }
                    }
                    // linkedHashSet records the pair keys already centered in this row.
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    for (Person person2 : (ArrayList<Person>) arrayList) {
                        if (!linkedHashSet.contains(person2.id)) {
                            String str = person2.id;
                            List list2 = (List) childrenOf.get(str);
                            // Only people with children are centered; a couple is handled once
                            // under its sorted key, and both partners move by the same amount so
                            // their spacing is kept.
                            if (list2 == null || list2.isEmpty()) {
                                continue;
                            }
                            String str2 = (String) spouseOf.get(str);
                            String pairKey = CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOfNotNull(new String[]{str, str2})), ",", "", "", -1, "...", null);
                            if (!linkedHashSet.contains(pairKey)) {
                                linkedHashSet.add(pairKey);
                                LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                                linkedHashSet2.addAll(list2);
                                if (str2 != null) {
                                    List list3 = (List) childrenOf.get(str2);
                                    if (list3 != null) {
                                        linkedHashSet2.addAll(list3);
                                    }
                                }
                                ArrayList arrayList2 = new ArrayList();
                                Iterator it = linkedHashSet2.iterator();
                                while (it.hasNext()) {
                                    // Children without a position are ignored; if none has one,
                                    // the couple stays where it is.
                                    Offset offset = (Offset) positions.get((String) it.next());
                                    Float valueOf = offset != null ? Float.valueOf(OffsetJvm.getX(OffsetJvm.unbox(offset))) : null;
                                    if (valueOf != null) {
                                        arrayList2.add(valueOf);
                                    }
                                }
                                if (!arrayList2.isEmpty()) {
                                    float minX = (Float) Collections.min(arrayList2);
                                    // middle is the center of the children's x range, and the
                                    // couple's midpoint, or the person's x when the partner has no
                                    // position, moves to it unless already within 1. Example:
                                    // children at 200 and 400 with a couple midpoint of 327.5 give
                                    // a shift of -27.5.
                                    float middle = ((Float) Collections.max(arrayList2) + minX) / 2.0f;
                                    Offset offset2 = (Offset) positions.get(str);
                                    if (offset2 != null) {
                                        float x_impl = OffsetJvm.getX(OffsetJvm.unbox(offset2));
                                        if (str2 != null && positions.get(str2) != null) {
                                            Object obj1 = positions.get(str2);
                                            Intrinsics.checkNotNull(obj1);
                                            x_impl = (OffsetJvm.getX(OffsetJvm.unbox(obj1)) + x_impl) / 2.0f;
                                        }
                                        float f = middle - x_impl;
                                        if (!(Math.abs(f) < 1.0f)) {
                                            Object obj2 = positions.get(str);
                                            Intrinsics.checkNotNull(obj2);
                                            long unbox_impl = OffsetJvm.unbox(obj2);
                                            positions.put(str, OffsetJvm.box(OffsetKt.Offset(OffsetJvm.getX(unbox_impl) + f, OffsetJvm.getY(unbox_impl))));
                                            if (str2 != null && positions.get(str2) != null) {
                                                Object obj3 = positions.get(str2);
                                                Intrinsics.checkNotNull(obj3);
                                                long unbox_impl2 = OffsetJvm.unbox(obj3);
                                                positions.put(str2, OffsetJvm.box(OffsetKt.Offset(OffsetJvm.getX(unbox_impl2) + f, OffsetJvm.getY(unbox_impl2))));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (i4 == minGeneration) {
                        break;
                    }
                    i4--;
                }
            }
            // From the oldest generation down: push overlapping groups apart
            if (minGeneration <= maxGeneration) {
                int i5 = minGeneration;
                while (true) {
                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj4 : persons) {
                        Integer num4 = (Integer) generationOf.get(((Person) obj4).id);
                        if ((num4 != null ? num4.intValue() : 0) == i5) {
                            arrayList3.add(obj4);
                        }
                    }
                    ArrayList copy = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                    for (Person person22 : (ArrayList<Person>) arrayList3) {
                        copy.add(person22.id);
                    }
                    // Ids are sorted with SortComparator(0, positions) and paired into units with
                    // a spouse in the same row; each unit spans from 70 left of its leftmost id to
                    // 70 right of its rightmost, reading a missing position as 0.
                    List sortedWith = CollectionsKt.sortedWith(copy, new SortComparator(0, positions));
                    LinkedHashSet linkedHashSet3 = new LinkedHashSet();
                    ArrayList arrayList4 = new ArrayList();
                    for (String str4 : (List<String>) sortedWith) {
                        if (!linkedHashSet3.contains(str4)) {
                            String str5 = (String) spouseOf.get(str4);
                            if (str5 != null && CollectionsKt.toSet(sortedWith).contains(str5) && !linkedHashSet3.contains(str5)) {
                                Offset offset4 = (Offset) positions.get(str4);
                                float x_impl3 = offset4 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset4)) : 0.0f;
                                Offset offset5 = (Offset) positions.get(str5);
                                float x_impl4 = offset5 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset5)) : 0.0f;
                                arrayList4.add(new GroupUnit(CollectionsKt.listOf(new String[]{str4, str5}), Math.min(x_impl3, x_impl4) - 70.0f, Math.max(x_impl3, x_impl4) + 70.0f));
                                linkedHashSet3.add(str4);
                                linkedHashSet3.add(str5);
                            } else {
                                Offset offset3 = (Offset) positions.get(str4);
                                float x_impl2 = offset3 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset3)) : 0.0f;
                                arrayList4.add(new GroupUnit(CollectionsKt.listOf(str4), x_impl2 - 70.0f, x_impl2 + 70.0f));
                                linkedHashSet3.add(str4);
                            }
                        }
                    }
                    // Units are ordered with LeftEdgeComparator(1) before the gaps are checked.
                    List sortedWith2 = CollectionsKt.sortedWith(arrayList4, new LeftEdgeComparator(1));
                    int size = sortedWith2.size();
                    for (int i7 = 1; i7 < size; i7++) {
                        // Edges are read from the current positions, so shifts made earlier in
                        // this loop are included.
                        Iterator it1 = ((GroupUnit) sortedWith2.get(i7 - 1)).ids.iterator();
                        if (!it1.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        Offset offset6 = (Offset) positions.get((String) it1.next());
                        float previousRight = (offset6 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset6)) : 0.0f) + 70.0f;
                        while (it1.hasNext()) {
                            Offset offset7 = (Offset) positions.get((String) it1.next());
                            previousRight = Math.max(previousRight, (offset7 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset7)) : 0.0f) + 70.0f);
                        }
                        Iterator it2 = ((GroupUnit) sortedWith2.get(i7)).ids.iterator();
                        if (!it2.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        Offset offset8 = (Offset) positions.get((String) it2.next());
                        float currentLeft = (offset8 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset8)) : 0.0f) - 70.0f;
                        while (it2.hasNext()) {
                            Offset offset9 = (Offset) positions.get((String) it2.next());
                            currentLeft = Math.min(currentLeft, (offset9 != null ? OffsetJvm.getX(OffsetJvm.unbox(offset9)) : 0.0f) - 70.0f);
                        }
                        // A gap under 30 moves this unit and every later unit right by the
                        // shortfall. Example: previous right edge 570 and current left edge 580
                        // leave 10, so all move by 20.
                        float m2 = currentLeft - previousRight;
                        if (m2 < 30.0f) {
                            float f2 = 30.0f - m2;
                            int size2 = sortedWith2.size();
                            for (int i8 = i7; i8 < size2; i8++) {
                                for (String str6 : (List<String>) ((GroupUnit) sortedWith2.get(i8)).ids) {
                                    Offset offset10 = (Offset) positions.get(str6);
                                    if (offset10 != null) {
                                        long unbox_impl3 = OffsetJvm.unbox(offset10);
                                        positions.put(str6, OffsetJvm.box(OffsetKt.Offset(OffsetJvm.getX(unbox_impl3) + f2, OffsetJvm.getY(unbox_impl3))));
                                    }
                                }
                            }
                        }
                    }
                    // Couple spacing is then restored as in layoutFamily: a pair closer than its
                    // stored spacing less 0.5 is spread around its midpoint with both at str7's y,
                    // and each pair is handled once per row through its sorted key.
                    LinkedHashSet linkedHashSet4 = new LinkedHashSet();
                    for (String str7 : (List<String>) sortedWith) {
                        String str8 = (String) spouseOf.get(str7);
                        if (str8 == null) {
                            continue;
                        }
                        String str9 = CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOf(new String[]{str7, str8})), ",", "", "", -1, "...", null);
                        if (!linkedHashSet4.contains(str9)) {
                            linkedHashSet4.add(str9);
                            Offset offset11 = (Offset) positions.get(str7);
                            if (offset11 != null) {
                                float x_impl5 = OffsetJvm.getX(OffsetJvm.unbox(offset11));
                                Offset offset12 = (Offset) positions.get(str8);
                                if (offset12 != null) {
                                    float x_impl6 = OffsetJvm.getX(OffsetJvm.unbox(offset12));
                                    Float f3 = (Float) pairSpacings.get(str9);
                                    float floatValue = f3 != null ? f3.floatValue() : 155.0f;
                                    if (Math.abs(x_impl6 - x_impl5) < floatValue - 0.5f) {
                                        float f4 = (x_impl5 + x_impl6) / 2.0f;
                                        Object obj5 = positions.get(str7);
                                        Intrinsics.checkNotNull(obj5);
                                        float y_impl = OffsetJvm.getY(OffsetJvm.unbox(obj5));
                                        float f5 = floatValue / 2.0f;
                                        positions.put(str7, OffsetJvm.box(OffsetKt.Offset(f4 - f5, y_impl)));
                                        positions.put(str8, OffsetJvm.box(OffsetKt.Offset(f4 + f5, y_impl)));
                                    }
                                }
                            }
                        }
                    }
                    if (i5 == maxGeneration) {
                        break;
                    }
                    i5++;
                }
            }
        }
    }
}
