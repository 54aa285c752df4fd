/*
 * Forge living-entity events fired around a tool's combat traits, each carrying the tool stack and
 * the actual attack value read from it when the event is built. The base overrides isCancelable,
 * so every subclass can be cancelled by listeners. Most subclasses pair a final original value
 * with a mutable copy that starts out equal: Sprint distance, ChargingSprint count, Active
 * duration, cooldown and health cost. Listeners change the mutable field through its setter while
 * the original stays readable for comparison. SplitByFlower instead lets the new part be replaced.
 */
package threshold.hydrogenation_tinker.utils;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

import slimeknights.tconstruct.library.utils.ToolHelper;

import threshold.hydrogenation_tinker.Entity.EntityFlowerSeaRay;

public class MysticGiftEvent extends LivingEvent {
    public final ItemStack tool;
    /**
     * Computed once in the constructor, so later changes to the stack are not reflected here.
     */
    public final float attack;

    public MysticGiftEvent(EntityLivingBase entity, ItemStack item) {
        super(entity);
        tool = item;
        attack = ToolHelper.getActualAttack(item);
    }

    public ItemStack getTool() {
        return tool;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    /**
     * 当杀伤型特质执行攻击造成伤害时触发<br/>
     * 类型有直接攻击、冲刺打击、范围打击<br/>
     * 并不代表是否打中了生物
     */
    public static class DealDamage extends MysticGiftEvent {
        public final AttackPhase attack_phase;
        /**
         * attacker is its own Entity field, separate from the living entity passed to the event.
         */
        public final Entity attacker;
        /**
         * target has no getter; read this public field directly.
         */
        public final Entity target;

        public enum AttackPhase {
            HIT(),
            SPRINT(),
            SWING(),
        }

        public DealDamage(EntityLivingBase entity, ItemStack item, AttackPhase phase, Entity attacker, Entity target) {
            super(entity, item);
            attack_phase = phase;
            this.attacker = attacker;
            this.target = target;
        }

        public AttackPhase getAttackPhase() {
            return attack_phase;
        }

        public Entity getAttacker() {
            return attacker;
        }
    }

    /**
     * 当冲刺技能生成冲刺状态时触发
     */
    public static class Sprint extends MysticGiftEvent {
        public final double originDistance;
        /**
         * Starts equal to originDistance; setDistance changes it while the original is kept.
         */
        public double distance;

        public Sprint(EntityLivingBase entity, ItemStack item, double distance) {
            super(entity, item);
            this.originDistance = distance;
            this.distance = distance;
        }

        public double getOriginDistance() {
            return originDistance;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
    /**
     * Carries a count of sprint states; new_count starts equal to count and listeners may replace
     * it.
     */
    public static class ChargingSprint extends MysticGiftEvent {
        public final int count;
        public int new_count;

        public ChargingSprint(EntityLivingBase entity, ItemStack item, int count) {
            super(entity, item);
            this.count = count;
            // Both fields start from the same argument, so an unchanged event reports equal
            // values.
            this.new_count = count;
        }

        public int getOriginCount() {
            return count;
        }

        public int getNewCount() {
            return new_count;
        }

        /**
         * 设置新的冲刺状态次数
         * @param new_count 新的冲刺状态次数
         */
        public void setNewCount(int new_count) {
            this.new_count = new_count;
        }
    }
    /**
     * 当主动技能生效时触发
     */
    public static class Active extends MysticGiftEvent {
        public final int duration_origin;
        public int duration;
        public final int cool_down_origin;
        public int cool_down;
        /**
         * The damage_token pair backs the health-cost accessors; the constructor's health_cost
         * argument fills both.
         */
        public final float damage_token_origin;
        public float damage_token;

        /**
         * Each original field and its mutable twin receive the same argument, e.g. duration 100
         * gives getDurationOrigin and getDuration both 100 until a listener calls setDuration.
         */
        public Active(EntityLivingBase entity, ItemStack item, int duration, int cool_down, float health_cost) {
            super(entity, item);
            this.duration_origin = duration;
            this.duration = duration;
            this.cool_down_origin = cool_down;
            this.cool_down = cool_down;
            this.damage_token_origin = health_cost;
            this.damage_token = health_cost;
        }

        public int getDurationOrigin() {
            return duration_origin;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getCoolDownOrigin() {
            return cool_down_origin;
        }

        public int getCoolDown() {
            return cool_down;
        }

        public void setCoolDown(int cool_down) {
            this.cool_down = cool_down;
        }

        public float getHealthCostOrigin() {
            return damage_token_origin;
        }

        public float getHealthCost() {
            return damage_token;
        }

        public void setHealthCost(float damage_token) {
            this.damage_token = damage_token;
        }
    }
    /**
     * Carries a fixed EntityFlowerSeaRay origin and a replaceable new part.
     */
    public static class SplitByFlower extends MysticGiftEvent{
        public final EntityFlowerSeaRay origin;
        /**
         * The constructor takes an EntityFlowerSeaRay, but this field and setNewPart use Entity,
         * so a listener may substitute any entity.
         */
        public Entity new_part;
        public SplitByFlower(EntityLivingBase entity, ItemStack item, EntityFlowerSeaRay origin, EntityFlowerSeaRay new_part) {
            super(entity, item);
            this.origin = origin;
            this.new_part = new_part;
        }
	    public EntityFlowerSeaRay getOrigin() {
		    return origin;
	    }
	    public Entity getNewPart() {
		    return new_part;
	    }
	    public void setNewPart(Entity new_part) {
		    this.new_part = new_part;
	    }
    }

}
