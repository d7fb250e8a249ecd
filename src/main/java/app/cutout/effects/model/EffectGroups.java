/*
 * The two lists stay parallel only through add: index i of groups matches index i of effectLists,
 * and adding to either list directly breaks the pairing.
 */
package app.cutout.effects.model;

import java.util.ArrayList;
import java.util.List;

import photo.editor.cutout.pic.show.cutouteffect.res.CutEffectRes;

/** The catalogue's groups, each with its effects at the same index. */
public class EffectGroups {
    public List<EffectGroup> groups = new ArrayList<>();
    public List<List<CutEffectRes>> effectLists = new ArrayList<>();

    public void add(EffectGroup group, List<CutEffectRes> effects) {
        groups.add(group);
        effectLists.add(effects);
    }

    public int size() {
        // Counts groups only, and gives 0 if groups has been set to null.
        return groups == null ? 0 : groups.size();
    }

    public EffectGroup getGroup(int i) {
        return groups.get(i);
    }

    public List<CutEffectRes> getEffects(int i) {
        return effectLists.get(i);
    }
}
