// Stand-in for the game client: done when every criterion is obtained (so, too, with none).
package net.minecraft.advancements;

import java.util.Map;

public class AdvancementProgress {
    private final Map<String, CriterionProgress> criteria;

    public AdvancementProgress(Map<String, CriterionProgress> criteria) {
        this.criteria = criteria;
    }

    public boolean isDone() {
        return criteria.values().stream().allMatch(c -> c.getObtained() != null);
    }

    public Iterable<String> getCompletedCriteria() {
        return criteria.keySet().stream().filter(name -> criteria.get(name).getObtained() != null).toList();
    }

    public CriterionProgress getCriterion(String name) {
        return criteria.get(name);
    }
}
