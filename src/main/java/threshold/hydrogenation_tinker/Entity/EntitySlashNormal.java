/*
 * A 90-degree slash of radius 4 lasting 8 ticks, with its arc centred on the owner's
 * field_70177_z: start is that value plus 45 and the sweep is -90, so getFacing returns that
 * value. Hits go through Utils.tinkerAttack with the stored tool. color and start travel in spawn
 * data, while tool and color are kept in NBT.
 */
package threshold.hydrogenation_tinker.Entity;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import threshold.hydrogenation_tinker.utils.Utils;

public class EntitySlashNormal extends EntitySlashNew {

	double start;
	int color;
	ItemStack tool;

	public EntitySlashNormal(World world) {
		super(world);
	}

	public EntitySlashNormal(World world, double posx, double posy, double posz, float ATTACK, EntityLivingBase owner) {
		super(world, posx, posy, posz, ATTACK, owner);
		this.start = owner.field_70177_z + 45;
		
	}

	@Override
	public void effectEntity(Entity target) {
		if (target instanceof EntityLivingBase) {
			if (ignored.contains(target)) return;
			Utils.tinkerAttack((EntityLivingBase) target, this.field_70192_c, tool, attack, false);
		}
	}

	public void setTool(ItemStack stack) {
		this.tool = stack;
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public int getSwingTime() {
		return 8;
	}

	@Override
	public int getStartAngle() {
		// The cast truncates: an owner value of 10.7 stores 55.7 and returns 55, so getFacing
		// gives 10.
		return (int) start;
	}

	@Override
	public int getAngleAddition() {
		return -90;
	}

	@Override
	public float getRadius() {
		return 4;
	}

	@Override
	public int getVerticalAngle() {
		return 0;
	}

	@Override
	public int getHorizontalAngle() {
		return 45;
	}

	@Override
	public float[] getColor() {
		// Unpacks 0xRRGGBB into floats from 0 to 1; 0xFF8000 gives {1.0, about 0.502, 0.0}, and
		// bits above the low 24 are dropped.
		return new float[]{
				((color >> 16) & 0xFF) / (float) (0xFF),
				((color >> 8) & 0xFF) / (float) (0xFF),
				(color & 0x0000FF) / (float) (0xFF)};
	}

	@Override
	public void readByteSafe(ByteBuf bytes) throws IndexOutOfBoundsException {
		// Reads must follow the order writeSpawnData uses: superclass data, then color as int,
		// then start as double.
		super.readByteSafe(bytes);
		this.color = bytes.readInt();
		this.start = bytes.readDouble();
	}

	@Override
	public void writeSpawnData(ByteBuf buffer) {
		super.writeSpawnData(buffer);
		buffer.writeInt(this.color);
		buffer.writeDouble(this.start);
	}

	@Override
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		this.tool = new ItemStack(compound.func_74775_l("tool"));
		this.color = compound.func_74762_e("color");
	}

	@Override
	public void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		// tool is dereferenced here, so setTool must be called before the entity is saved.
		compound.func_74782_a("tool", tool.func_77955_b(new NBTTagCompound()));
		compound.func_74768_a("color", this.color);
	}
}
