/*
 * Keeps a tool-building container's output slot in step with a Forge event on both client and
 * server. After each mouse or keyboard input on any GuiContainer, the client sends an empty
 * PacketForcedChangeResult and runs modify on its own container. The server Handler then runs
 * modify on the sender's container. modify finds the output, input and material slots through
 * detectTinkerContainer, posts EventForcedChangeModifyResult, and writes the event's result back
 * into the output slot.
 */
package threshold.hydrogenation_tinker.network;

import io.netty.buffer.ByteBuf;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import slimeknights.tconstruct.library.tinkering.ITinkerable;

import threshold.hydrogenation_tinker.Hydrogenation_tinker;

public class PacketForcedChangeResult implements IMessage {

    /**
     * There is no payload, because the packet is only a trigger; the server finds the slots itself
     * from its own container.
     */
    @Override
    public void fromBytes(ByteBuf buf) {

    }

    @Override
    public void toBytes(ByteBuf buf) {

    }


    /*
    detect if user is interacting with a tool building container. if is, return its slot numbers:
    output tool, input tool, then the material slots
     */
    public static Optional<List<Integer>> detectTinkerContainer(Container container){
        try {

            int tool_output_slot = -1;
            int tool_input_slot = -1;
            List<Integer> slot_material = new LinkedList<>();
            Item toolType = null;
            // A slot that rejects its own stack counts as an output candidate. If several hold an
            // ITinkerable item, the last one in slot order wins, and its item becomes toolType.
            for (Slot slot : container.field_75151_b) {
                //an output slot does not accept its own stack
                if (slot.func_75214_a(slot.func_75211_c())) continue;
                ItemStack stack = slot.func_75211_c();
                if (stack.func_77973_b() instanceof ITinkerable) {
                    tool_output_slot = slot.field_75222_d;
                    toolType = stack.func_77973_b();
                }
            }
            // Player inventory slots and the output are skipped. A slot holding the same item as
            // the output becomes the input, with the last match winning again, and every other
            // slot is listed as a material whatever it holds.
            for (Slot slot : container.field_75151_b) {
                if (slot.field_75224_c instanceof InventoryPlayer || slot.field_75222_d == tool_output_slot) continue;
                ItemStack stack = slot.func_75211_c();
                if (stack.func_77973_b() == toolType) {
                    tool_input_slot = slot.field_75222_d;
                    continue;
                }
                slot_material.add(slot.field_75222_d);
            }
            if (tool_input_slot == -1 || tool_output_slot == -1) {
                return Optional.empty();
            }
            // Inserting at index 0 twice gives [output, input, materials...]; for example, output
            // 0, input 1 and materials 2 and 3 give [0, 1, 2, 3]. modify uses these numbers as
            // positions in the container's slot list.
            slot_material.add(0, tool_input_slot);//add input tool
            slot_material.add(0, tool_output_slot);//add output tool
            return Optional.of(slot_material);
        }catch (Exception e){
            return Optional.empty();
        }
    }

    /*
    Client side screen update
     */
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void onUpdateScreen(GuiScreenEvent.MouseInputEvent.Post event){
       // This runs for every GuiContainer, and detectTinkerContainer decides later whether
       // anything happens. The packet goes out before the local modify, so the server repeats the
       // same step on its container.
       if(event.getGui() instanceof GuiContainer) {
            Hydrogenation_tinker.network.sendToServer(new PacketForcedChangeResult());
            GuiContainer station = (GuiContainer) event.getGui();
            modify(station.field_147002_h);
        }
    }

    /*
    Client side screen update
     */
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void onUpdateScreen(GuiScreenEvent.KeyboardInputEvent.Post event){
        // Keyboard input follows the same send-then-modify order as mouse input.
        if(event.getGui() instanceof GuiContainer) {
            Hydrogenation_tinker.network.sendToServer(new PacketForcedChangeResult());
            GuiContainer station = (GuiContainer) event.getGui();
            modify(station.field_147002_h);
        }
    }

    public static void modify(Container station){
        //detect if user is interacting with ToolBuilder.
        Optional<List<Integer> > detection = detectTinkerContainer(station);
        if(!detection.isPresent())return;
        List<Integer> detected = detection.get();
        ItemStack initial =  station.field_75151_b.get(detected.get(1)).func_75211_c();
        ItemStack out = station.field_75151_b.get(detected.get(0)).func_75211_c();
        List<ItemStack> materials = new LinkedList<>();

        int count = 0;
        for(int index:detected){
            Slot slot = station.field_75151_b.get(index);
            // count skips the first two entries, which are the output and the input, so materials
            // holds only the stacks from position 2 onward.
            if(++count <= 2)continue;
            materials.add(slot.func_75211_c());
        }

        /*post event to allow others to  customize the result*/
        Slot out_slot = station.field_75151_b.get(detected.get(0));
        // The event gets the current output, the input tool's stack and the material stacks, and
        // listeners change event.result.
        EventForcedChangeModifyResult event = new EventForcedChangeModifyResult(out,initial,materials);
        MinecraftForge.EVENT_BUS.post(event);

        // The slot is set from event.result after posting even if no listener touched it, so the
        // slot then holds the stack the event built from out.
        out_slot.func_75215_d(event.result);
    }


    public static class Handler implements IMessageHandler<PacketForcedChangeResult, IMessage> {
        @Override
        public IMessage onMessage(PacketForcedChangeResult message, MessageContext ctx) {
            final EntityPlayer player = ctx.getServerHandler().field_147369_b;

            MinecraftServer server = player.func_184102_h();
            if (server == null)
            {
                return null;
            }
            // The server reruns modify on the sender's field_71070_bA container, queued through
            // func_152344_a, and sends no reply.
            server.func_152344_a(() -> modify(player.field_71070_bA));
            return null;
        }
    }
}
